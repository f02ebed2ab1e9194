/*
 * Lists families in a popup with one row marked as selected. The selected row has the blue name
 * colour and a visible icon. Every other row has the dark colour, and its icon is INVISIBLE, so it
 * still takes up its space.
 */
package com.veltanor.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.R
import com.veltanor.common.model.Family
import com.veltanor.family.databinding.LayoutFamilyFamilyManagementItemBinding

class FamilyFamilyManagementPopupAdapter :
    BaseRecyclerViewAdapter<Family, LayoutFamilyFamilyManagementItemBinding>() {
    /**
     * Starts at 0, so the first family is highlighted before setSelectPosition is ever called.
     */
    private var selectPosition = 0
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFamilyFamilyManagementItemBinding>, item: Family?, position: Int
    ) {
        item ?: return
        with(holder.binding) {
            with(item){
                tvFamilyName.text = this.homeName

            }
            // The match uses the item's index from data.indexOf, not the bound position, so when
            // equal items are present the first of them decides.
            if (selectPosition == data.indexOf(item)) {
                tvFamilyName.setTextColor(
                    ContextCompat.getColor(
                        tvFamilyName.context,
                        R.color.color_3683FB
                    )
                )
                ivFamilyIcon.visibility = View.VISIBLE
            } else {
                tvFamilyName.setTextColor(
                    ContextCompat.getColor(
                        tvFamilyName.context,
                        R.color.color_2D2D2D
                    )
                )
                ivFamilyIcon.visibility = View.INVISIBLE
            }
        }


    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutFamilyFamilyManagementItemBinding {
        return LayoutFamilyFamilyManagementItemBinding.inflate(layoutInflater, parent, false)
    }

    /**
     * The whole list is refreshed so that both the old and the new selected rows rebind with the
     * right colours.
     */
    fun setSelectPosition(position: Int) {
        selectPosition = position
        notifyDataSetChanged()
    }

}
