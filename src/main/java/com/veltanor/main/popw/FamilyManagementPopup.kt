/*
 * A popup list of families. The host supplies the data and the current family, and it is told
 * which family was tapped. A tap sends the family and its position to the callback, marks that row
 * as selected and closes the popup.
 */
package com.veltanor.main.popw

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltanor.common.model.Family
import com.veltanor.main.R
import com.veltanor.main.adapter.FamilyManagementPopupAdapter
import razerdp.basepopup.BasePopupWindow

/** Family switcher under the home title. */
class FamilyManagementPopup(context: Context) : BasePopupWindow(context) {

    private val mAdapter = FamilyManagementPopupAdapter()
    /**
     * Stays null until the host sets it; a tap then marks and closes the popup without notifying
     * anyone.
     */
    private var onSelect: ((Family, Int) -> Unit)? = null

    init {
        setContentView(R.layout.popup_family_management)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { _, position ->
            mAdapter.getItem(position)?.let { onSelect?.invoke(it, position) }
            // The selection is moved after the callback, so the callback runs before the row is
            // marked.
            mAdapter.setSelectPosition(position)
            dismiss()
        }
    }

    fun setOnItemSelectFamilyCallback(callback: (family: Family, position: Int) -> Unit) {
        onSelect = callback
    }

    fun setData(list: MutableList<Family>) = mAdapter.setData(list)

    /**
     * Matches by indexOf. A family that is not in the data, or null, gives -1.
     */
    fun setSelectPosition(family: Family?) = mAdapter.setSelectPosition(mAdapter.data.indexOf(family))
}
