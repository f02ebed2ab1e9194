/*
 * Lists rooms in a popup with each room's name and its device count. Binding sets only these two
 * texts and keeps no selection state, so rows look the same whatever the user picks.
 */
package com.veltanor.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.model.Rooms
import com.veltanor.main.databinding.LayoutHomeRoomManagementItemBinding

class RoomManagementPopupAdapter : BaseRecyclerViewAdapter<Rooms, LayoutHomeRoomManagementItemBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): LayoutHomeRoomManagementItemBinding =
        LayoutHomeRoomManagementItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutHomeRoomManagementItemBinding>,
        item: Rooms?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            tvRoomManagementName.text = item.roomName
            // The count is turned into text before it is set, so it is not passed as a string
            // resource id; a count of 3 shows "3".
            tvRoomManagementDeviceNumber.text = item.deviceCount.toString()
        }
    }
}
