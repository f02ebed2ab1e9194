/*
 * Binds recommended scene content into cards that show a cover image, a title and a description.
 * The whole card is clipped to rounded corners and is clickable. A tap reports the view and the
 * bind-time position to onItemButtonListener.
 */
package com.veltanor.main.ui.scene.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.ext.onClick
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.recommendSceneContentList
import com.veltanor.glide.setUrl
import com.veltanor.main.databinding.LayoutPromotionScenarioBinding

class PromotionScenarioAdapter : BaseRecyclerViewAdapter<recommendSceneContentList,LayoutPromotionScenarioBinding>() {
    var onItemButtonListener: ((View, position: Int) -> Unit?)? = null
    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutPromotionScenarioBinding>, item: recommendSceneContentList?, position: Int) {
        // A null item skips all binding, so a recycled row keeps what it last showed, including
        // its click handler.
        item?.let {
            // The 16 dp rounding is applied to the whole item view, not just the image.
            ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(16))
            holder.binding.apply {
                ivSceneImage.setUrl(item.coverImageUrl)
                tvSceneTitle.text = item.name
                tvSceneContent.text = item.desc
            }
            holder.itemView.onClick {
                // position is the value at bind time, captured by this lambda.
                onItemButtonListener?.invoke(it,position)
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutPromotionScenarioBinding {
        return LayoutPromotionScenarioBinding.inflate(layoutInflater, parent,false)
    }
}
