/*
 * Binds home device cards, where an item flagged isAdd becomes an add tile instead of a device
 * card. Device cards show the image, name and room, show offline rows with a different background,
 * and show a selection icon only in select mode. As an ItemTouchHelperAdapter it reorders data
 * while a card is dragged and removes it on swipe. Drags that start or end at fixedPosition are
 * refused.
 */
package com.veltanor.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.adapter.ItemTouchHelperAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.R
import com.veltanor.common.model.Devices
import com.veltanor.glide.setUrl
import com.veltanor.main.databinding.LayoutHomeItemDevicesBinding
import java.util.Collections

class HomeItemDeviceAdapter : BaseRecyclerViewAdapter<Devices, LayoutHomeItemDevicesBinding>(),
    ItemTouchHelperAdapter {

    /**
     * Changed through setIcon so that visible rows rebind; setting it directly leaves existing
     * rows unchanged until their next bind.
     */
    var isSelectMode = false
    /**
     * Defaults to index 6. A drag whose start or end index equals this value is refused.
     */
    var fixedPosition = 6

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): LayoutHomeItemDevicesBinding =
        LayoutHomeItemDevicesBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutHomeItemDevicesBinding>,
        item: Devices?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            // Corners are applied on every bind, so recycled holders keep the 8 dp rounding.
            ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
            // The add tile swaps the layouts, drops a row background left by a recycled holder and
            // returns early, so no image, name or status is bound. Normal rows reset both layouts below.
            if (item.isAdd) {
                clHomeAddDevicesLayout.visibility = View.VISIBLE
                clHomeDevicesLayout.visibility = View.GONE
                holder.itemView.background = null
                return
            }
            clHomeAddDevicesLayout.visibility = View.GONE
            clHomeDevicesLayout.visibility = View.VISIBLE

            ivHomeDeviceImage.setUrl(item.productImage)
            tvHomeDeviceName.text = item.deviceTagName

            // A status of exactly "0" counts as offline; any other value, null included, takes the
            // online branch.
            if ("0" == item.status){
                tvHomeRoom.text = "${item.roomName} | 离线"
                // A room "Kitchen" shows "Kitchen | 离线"; a null or empty room name shows the
                // offline label alone, with no leading separator.
                tvHomeRoom.text = if (item.roomName?.isNotEmpty() == true) "${item.roomName} | 离线" else "离线"
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.white_50))

            }else{
                tvHomeRoom.text = item.roomName
                // Resets the background explicitly, since a recycled holder may still carry the
                // offline color.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.white))
            }

            // The selection icon is shown only in select mode; isSelected carries the item's own
            // state.
            if (isSelectMode) {
                ivHomeDeviceIcon.visibility = View.VISIBLE
                ivHomeDeviceIcon.isSelected = item.isSelect
            }else {
                ivHomeDeviceIcon.visibility = View.GONE
            }
        }

    }

    /**
     * 每移动一次都会回调onItemMove方法，这个方法主要是交换位置的功能，交换数据集和交换数据位置
     * 固定位置参数”fixedPosition“，要过滤所有涉及到此位置的拖动操作
     * 这里要注意顺序，移动到固定位置fixedPosition前面和后面，都要过滤掉
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition == fixedPosition || toPosition == fixedPosition) {
            return false
        }
        // Swaps neighbours one step at a time. Moving 1 to 4 swaps (1,2), (2,3) and (3,4), so the
        // item lands at index 4 and the items at 2 to 4 shift up by one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // Moving 4 to 1 swaps (4,3), (3,2) and (2,1), so the items at 1 to 3 shift down by
            // one.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        // Data is already reordered at this point, so a single move notification matches the new
        // order.
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(position: Int) {
        // Data is changed before the notification, and position must be a valid index in data.
        data.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setIcon(isSelectMode: Boolean){
        this.isSelectMode = isSelectMode
        // Rebinds every row, so icons appear or disappear on all visible cards at once.
        notifyDataSetChanged()
    }

}
