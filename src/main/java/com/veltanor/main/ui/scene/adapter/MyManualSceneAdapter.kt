/*
 * Binds scene items into rows with a name, an icon, a "new" badge and an execute button. The badge
 * is visible only for owned scenes created within one hour of now, either direction, that have not
 * been executed or clicked. A tap on the button passes the tapped view and the row's position to
 * onItemButtonListener.
 */
package com.veltanor.main.ui.scene.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.visible
import com.veltanor.base.utils.DateUtils
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.sceneList
import com.veltanor.glide.setUrl
import com.veltanor.main.databinding.LayoutMyManualSceneBinding
import kotlin.math.abs

class MyManualSceneAdapter : BaseRecyclerViewAdapter<sceneList,LayoutMyManualSceneBinding>() {
    /**
     * Gets the tapped view and the position passed at bind time; while null, taps do nothing.
     */
    var onItemButtonListener: ((View, position: Int) -> Unit?)? = null
    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutMyManualSceneBinding>, item: sceneList?, position: Int) {
        if (item == null) return
        holder.binding.apply {
            ViewUtils.setClipViewCornerRadius(clItemLayout, DisplayUtil.dpToPx(16))

            tvSceneName.text = item.name
            ivSceneIcon.setUrl(item.iconUrl)
            val isRecent = isWithinOneHour(DateUtils.stringToTimeMillis(item.crtTime))
            val isNew =  isRecent&&
                    item.isOwner ==true &&
                    item.didExecute ==false &&
                    item.didClick ==false
            if(isNew == true){
                tvSceneIsnew.visible()
            }else{
                tvSceneIsnew.gone()
            }
            tvItemExecute.onClick {
                // position is captured when the row is bound, not read at tap time, so after items
                // shift without a rebind it can point at a different item.
                onItemButtonListener?.invoke(it,position)
            }

        }
    }

    private fun isWithinOneHour(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = abs((currentTime - timestamp).toDouble())
        // The window includes its end: a difference of exactly 3,600,000 ms still counts as
        // recent.
        return timeDifference <= 1000 * 60 * 60
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutMyManualSceneBinding {
        return LayoutMyManualSceneBinding.inflate(layoutInflater, parent, false)
    }
}
