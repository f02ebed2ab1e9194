/*
 * Shows family members as single text rows and marks at most one row as selected.
 */
package com.veltanor.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.model.HomeMembers
import com.veltanor.family.databinding.LayoutTransferFamilyItemBinding

/** Members a family can be handed to; the picked one is shown selected. */
class TransferFamilyListAdapter : BaseRecyclerViewAdapter<HomeMembers, LayoutTransferFamilyItemBinding>() {

    /**
     * A value of -1 selects no row.
     */
    private var selectPosition = -1

    fun setSelectItem(position: Int) {
        selectPosition = position
        // Rebinding every row clears the mark on the old row as well as setting it on the new one.
        notifyDataSetChanged()
    }

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutTransferFamilyItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutTransferFamilyItemBinding>, item: HomeMembers?, position: Int) {
        (holder.binding.root as TextView).apply {
            // Joins the nickname and phone with two spaces, with nulls becoming empty; nickName
            // "A" and phone "123" give "A  123".
            text = "${item?.nickName.orEmpty()}  ${item?.phone.orEmpty()}"
            // Setting isSelected lets selector drawables or colours on the row show the choice.
            isSelected = position == selectPosition
        }
    }
}
