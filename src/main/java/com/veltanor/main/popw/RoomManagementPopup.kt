/*
 * A popup listing the rooms of one family. Its title is set from the family's home name. A tap
 * passes only the row position to the host callback and then closes the popup.
 */
package com.veltanor.main.popw

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltanor.common.model.Family
import com.veltanor.common.model.Rooms
import com.veltanor.main.R
import com.veltanor.main.adapter.RoomManagementPopupAdapter
import razerdp.basepopup.BasePopupWindow

/** Rooms of the current family with their device counts; a tap jumps to that room's tab. */
class RoomManagementPopup(context: Context) : BasePopupWindow(context) {

    private val mAdapter = RoomManagementPopupAdapter()
    private var onRoom: ((Int) -> Unit)? = null

    init {
        setContentView(R.layout.popup_room_management)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        // Only the position is reported, so the host must read the room from the same list it
        // passed to setData.
        mAdapter.setOnItemClickListener { _, position ->
            onRoom?.invoke(position)
            dismiss()
        }
    }

    fun setOnRoomItemCallback(callback: (position: Int) -> Unit) {
        onRoom = callback
    }

    fun setData(list: MutableList<Rooms>) = mAdapter.setData(list)

    fun setSelectFamily(family: Family?) {
        // A null family sets the title text to null, which leaves it empty.
        findViewById<TextView>(R.id.tv_title).text = family?.homeName
    }
}
