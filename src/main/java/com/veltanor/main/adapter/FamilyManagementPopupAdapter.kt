/*
 * Lists families in a popup and highlights the selected one. The selected index starts at 0, so
 * the first family is highlighted before any call to setSelectPosition. Each bind compares that
 * index with the item's index in data to choose between blue text with a visible icon and dark
 * text with a hidden one.
 */
package com.veltanor.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.R
import com.veltanor.common.model.Family
import com.veltanor.main.databinding.LayoutHomeFamilyManagementItemBinding

class FamilyManagementPopupAdapter :
    BaseRecyclerViewAdapter<Family, LayoutHomeFamilyManagementItemBinding>() {
        private var selectPosition = 0

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): LayoutHomeFamilyManagementItemBinding =
        LayoutHomeFamilyManagementItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutHomeFamilyManagementItemBinding>,
        item: Family?,
        position: Int
    ) {
        item ?:return
        holder.binding.apply {
            tvFamilyName.text = item.homeName

            // Uses indexOf, so with equal families only the first match is highlighted; for
            // example, selectPosition 1 highlights the family at index 1.
            if (selectPosition == data.indexOf(item)) {
                tvFamilyName.setTextColor(ContextCompat.getColor(tvFamilyName.context,R.color.color_3683FB))
                ivFamilyIcon.visibility = View.VISIBLE
            }else {
                tvFamilyName.setTextColor(ContextCompat.getColor(tvFamilyName.context,R.color.color_2D2D2D))
                ivFamilyIcon.visibility = View.INVISIBLE
            }
        }
    }

    fun setSelectPosition(position: Int){
        selectPosition = position
        // Rebinds the whole list, because the previously highlighted row is not tracked and must
        // be cleared as well.
        notifyDataSetChanged()
    }

}
