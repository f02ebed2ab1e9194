/*
 * Shows scene icons from their large image URL and marks at most one as chosen by making its
 * overlay view visible. The chosen row is tracked by index in selectPosition rather than on the
 * icon objects, and setSelectPosition redraws all rows so the old marker disappears.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.visible
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.SceneIcon
import com.veltanor.glide.setUrl
import com.veltanor.scene.databinding.LayoutSelectSceneIconBinding

class SelectSceneIconAdapter :
    BaseRecyclerViewAdapter<SceneIcon, LayoutSelectSceneIconBinding>() {
    /**
     * -1 starts with no icon marked; any index outside data has the same effect.
     */
    private var selectPosition = -1
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSelectSceneIconBinding {
        return LayoutSelectSceneIconBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSelectSceneIconBinding>,
        item: SceneIcon?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.ivIcon.setUrl(item.largeUrl)
        // Equal icons share the first match's index through indexOf, so they are marked or
        // unmarked together.
        if (selectPosition == data.indexOf(item)) {
            binding.vSelectIcon.visible()
        } else {
            binding.vSelectIcon.gone()
        }
    }

    fun setSelectPosition(position: Int) {
        this.selectPosition = position
        notifyDataSetChanged()
    }
}
