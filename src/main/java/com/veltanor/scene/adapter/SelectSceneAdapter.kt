/*
 * Lists scenes by name with a check icon whose selected state mirrors each item's own select flag.
 * Unlike the room and icon adapters, this adapter keeps selection in the model objects, so a
 * change to select shows only after the row is rebound.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.sceneList
import com.veltanor.scene.databinding.LayoutSceneSelectBinding

class SelectSceneAdapter : BaseRecyclerViewAdapter<sceneList, LayoutSceneSelectBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSceneSelectBinding {
        return LayoutSceneSelectBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSceneSelectBinding>,
        item: sceneList?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.tvSceneName.text = item.name
        // isSelected is set in both branches so that a recycled holder never keeps the previous
        // scene's state.
        if (item.select) {
            binding.ivSelectIcon.isSelected = true
        } else {
            binding.ivSelectIcon.isSelected = false
        }
    }
}
