/*
 * Fills each message row with an image, a title, a subtitle, the creation time and an unread
 * marker, and clips the row to 8 dp corners. The base adapter supplies the items and
 * getViewBinding inflates the layout without attaching it. onBindDefViewHolder writes every field
 * on each bind, so a recycled row shows only the current message. A null item is skipped, and its
 * row keeps its earlier content.
 */
package com.veltanor.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.visible
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.MessageContentList
import com.veltanor.glide.setUrl
import com.veltanor.news.databinding.LayoutMessageNotificationBinding

/**
 * 功能模块：消息通知
 */
class MessageNotificationAdapter : BaseRecyclerViewAdapter<MessageContentList, LayoutMessageNotificationBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutMessageNotificationBinding = LayoutMessageNotificationBinding.inflate(
        layoutInflater, parent, false
    )

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutMessageNotificationBinding>, item: MessageContentList?, position: Int) {
        item?.let { model ->
            holder.binding.apply {
                ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
                //设置消息图片
                ivMessageImage.setUrl(model.imageUrl)
                // 设置消息标题
                tvMessageTitle.text = model.title
                //设置消息内容
                tvMessageContent.text = model.subTitle
                //时间
                tvMessageDate.text = model.createTime
                // Only an explicit true hides the marker, so isRead false or null both leave
                // vReadLabel visible. The else branch is needed so that a recycled row from a read
                // message shows the marker again.
                if (model.isRead == true){
                    vReadLabel.gone()
                }else{
                    vReadLabel.visible()
                }
            }
        }
    }
}
