/*
 * Shows a list of Rooms as rounded cards and highlights at most one of them. The highlighted row
 * is the one whose adapter position equals selectPosition. Callers change the highlight through
 * onSelectItem, which redraws the whole list. Items flagged isAdd show the add icon instead of the
 * room name.
 */
package com.veltanor.bluetooth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.bluetooth.databinding.LayoutDeviceDeviceSuccessRoomBinding
import com.veltanor.common.model.Rooms

/**********************************************
 * 配网成功 房间Adapter
 **********************************************/
class DeviceSuccessRoomAdapter : BaseRecyclerViewAdapter<Rooms, LayoutDeviceDeviceSuccessRoomBinding>() {
    // 选择Item Index
    var selectPosition = -1

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutDeviceDeviceSuccessRoomBinding {
        return LayoutDeviceDeviceSuccessRoomBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutDeviceDeviceSuccessRoomBinding>,
        item: Rooms?,
        position: Int
    ) {
        // A null item returns early and leaves the recycled view as its previous binding set it.
        if (item == null) return
        val binding = holder.binding
        // The clipping is applied again on every bind, with a 17 dp radius converted to pixels.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(17))
        binding.tvRoomName.text = item.roomName
        // 是否选中
        if (selectPosition == position) {
            // Views are recycled, so the else branch must reset both isSelected and the text
            // colour. Otherwise a reused row would keep an old highlight.
            holder.itemView.isSelected = true
            binding.tvRoomName.setTextColor(
                ContextCompat.getColor(
                    binding.tvRoomName.context, com.veltanor.common.R.color.white
                )
            )
        } else {
            holder.itemView.isSelected = false
            binding.tvRoomName.setTextColor(
                ContextCompat.getColor(
                    binding.tvRoomName.context, com.veltanor.common.R.color.color_2D2D2D
                )
            )
        }

        // Both visibilities are set in each branch so a recycled row cannot keep the other state.
        // The selection step above still runs for an add entry if its position matches.
        if (item.isAdd) {
            binding.tvRoomName.visibility = View.GONE
            binding.ivAddRoom.visibility = View.VISIBLE
        } else {
            binding.tvRoomName.visibility = View.VISIBLE
            binding.ivAddRoom.visibility = View.GONE
        }
    }

    /**********************************************
     * 选择Item
     * @param position Int
     * @return Unit
     **********************************************/
    fun onSelectItem(position: Int) {
        // Starts at -1, which matches no position, so nothing is highlighted until the first call.
        // No bounds check is done; a position outside the list just highlights nothing.
        selectPosition = position
        // Every row is rebound so the old selection is cleared as well. For example, moving from 2
        // to 5 redraws both rows.
        notifyDataSetChanged()
    }
}
