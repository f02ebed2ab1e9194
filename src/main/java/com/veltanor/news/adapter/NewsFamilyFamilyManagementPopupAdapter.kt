/*
 * Lists families by name in a popup and marks one as selected, using the accent text colour and a
 * visible icon. selectPosition holds the chosen index. It starts at 0, so the first family is
 * marked until setSelectPosition is called. That call stores the index and rebinds every row.
 * Because onBindDefViewHolder compares the stored index with the item's index in data, callers
 * must pass an index into that same list.
 */
package com.veltanor.news.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.R
import com.veltanor.common.model.Family
import com.veltanor.news.databinding.LayoutNewsFamilyFamilyManagementItemBinding

/**
 * 功能模块：家庭管理 家庭适配器
 */
class NewsFamilyFamilyManagementPopupAdapter :
    BaseRecyclerViewAdapter<Family, LayoutNewsFamilyFamilyManagementItemBinding>() {

    private var selectPosition: Int = 0

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutNewsFamilyFamilyManagementItemBinding =
        LayoutNewsFamilyFamilyManagementItemBinding.inflate(
            layoutInflater,
            parent,
            false
        )

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutNewsFamilyFamilyManagementItemBinding>,
        item: Family?,
        position: Int
    ) {
        item?.let { model ->
            holder.binding.apply {
                tvFamilyName.text = model.homeName
                // The item's index comes from data.indexOf(model), not from the position argument.
                // An item that is missing from data gets -1 and is never marked, and equal items
                // share the first matching index, as List.indexOf returns.
                if (selectPosition == data.indexOf(model)) {
                    tvFamilyName.setTextColor(
                        ContextCompat.getColor(
                            tvFamilyName.context,
                            R.color.color_3683FB
                        )
                    )
                    ivFamilyIcon.visibility = View.VISIBLE
                }else{
                    tvFamilyName.setTextColor(
                        ContextCompat.getColor(
                            tvFamilyName.context,
                            R.color.color_2D2D2D
                        )
                    )
                    // INVISIBLE rather than GONE keeps the icon's space, so the name does not
                    // shift when the selection moves.
                    ivFamilyIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectPosition(position: Int) {
        this.selectPosition = position
        // Rebinding all rows clears the mark from the previous selection, whose row is not tracked
        // here.
        notifyDataSetChanged()
    }
}
