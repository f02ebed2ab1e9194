/*
 * Lists rooms and highlights the selected one. The selected index starts at -1, so no row is
 * highlighted until setSelectPosition is called. Each bind compares that index with the item's
 * index in data to choose the blue text and visible icon, or the dark text and hidden icon.
 */
package com.veltanor.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.R
import com.veltanor.common.model.Rooms
import com.veltanor.main.databinding.LayoutDeviceSelectRoomItemBinding

class DeviceSelectRoomAdapter : BaseRecyclerViewAdapter<Rooms, LayoutDeviceSelectRoomItemBinding>() {

    /**
     * -1 matches no index in data, so every row starts unhighlighted.
     */
    private var selectPosition = -1

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutDeviceSelectRoomItemBinding = LayoutDeviceSelectRoomItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutDeviceSelectRoomItemBinding>,
        item: Rooms?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            tvRoomName.text = item.roomName

            // Uses data.indexOf(item) rather than position, so when two rooms are equal only the
            // first match is highlighted. With setSelectPosition(2), the room at index 2 gets blue
            // text and a visible icon.
            if (selectPosition == data.indexOf(item)) {
                tvRoomName.setTextColor(ContextCompat.getColor(tvRoomName.context,R.color.color_3683FB))
                ivRoomIcon.visibility = View.VISIBLE
            }else {
                tvRoomName.setTextColor(ContextCompat.getColor(tvRoomName.context,R.color.color_2D2D2D))
                // INVISIBLE rather than GONE keeps the icon's space, so room names stay aligned
                // whether or not a row is selected.
                ivRoomIcon.visibility = View.INVISIBLE
            }
        }
    }

    fun setSelectPosition(position: Int){
        this.selectPosition = position
        // Rebinds every row, so the old highlight is cleared in the same pass that draws the new
        // one.
        notifyDataSetChanged()
    }
}
