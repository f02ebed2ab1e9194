/*
 * Lists rooms with their device counts and supports an edit mode that can be reordered by drag.
 * setIsEdit switches every row at once between normal mode, which shows the count and a next
 * arrow, and edit mode, which shows a sort handle and a delete icon. Delete taps go to
 * onItemRoomListener, and drags arrive as onItemMove calls that reorder data in place.
 */
package com.veltanor.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.adapter.ItemTouchHelperAdapter
import com.veltanor.base.ext.onClick
import com.veltanor.common.model.Rooms
import com.veltanor.family.databinding.LayoutRoomManagementItemBinding
import java.util.Collections

class RoomManagementAdapter : BaseRecyclerViewAdapter<Rooms, LayoutRoomManagementItemBinding>(),
    ItemTouchHelperAdapter {
    var isEdit = false
    /**
     * Reset to -1 each time the edit mode is switched.
     */
    var selectPosition = -1
    /**
     * Receives the tapped delete view and the adapter position the row has at the moment of the
     * tap.
     */
    var onItemRoomListener: ((View, Int) -> Unit)? = null
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutRoomManagementItemBinding>, item: Rooms?, position: Int
    ) {
        item ?: return
        with(holder.binding) {
            with(item) {
                tvRoomManagementName.text = roomName
                tvRoomManagementDeviceNumber.text = "${deviceCount}个设备"
            }
            if (isEdit) {
                ivRoomManagementSort.visibility = View.VISIBLE
                tvRoomManagementDeviceNumber.visibility = View.GONE
                ivRoomNextIcon.visibility = View.GONE
                ivRoomDeleteIcon.visibility = View.VISIBLE
            } else {
                ivRoomManagementSort.visibility = View.GONE
                tvRoomManagementDeviceNumber.visibility = View.VISIBLE
                ivRoomNextIcon.visibility = View.VISIBLE
                ivRoomDeleteIcon.visibility = View.GONE
            }
            ivRoomDeleteIcon.onClick {
                // adapterPosition is read when the click happens, so the delete icon reports the
                // row's current place even after drags have moved it.
                onItemRoomListener?.invoke(it, holder.adapterPosition)
            }
        }


    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutRoomManagementItemBinding {
        return LayoutRoomManagementItemBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * A full refresh is needed because every visible row has to swap its icons for the new mode.
     */
    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        selectPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Moves one item by a chain of neighbour swaps so the items in between shift by one place. For
     * example, in [A,B,C,D] a move from 1 to 3 swaps (1,2) and then (2,3), giving [A,C,D,B].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            // A move upward walks backwards. From 3 to 1, [A,B,C,D] swaps (3,2) and then (2,1),
            // giving [A,D,B,C].
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * Swipes are ignored, so the list data is never changed by a swipe.
     */
    override fun onSwiped(position: Int) {
    }
}
