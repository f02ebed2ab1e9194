/*
 * Binds scene items into rows with a name, an icon, a "new" badge and an on/off switch. The badge
 * shows only when the scene's creation time is within one hour of now, the item is owned, and it
 * was neither executed nor clicked. The switch is always set from useStatus at bind time. A tap on
 * its container only reports the inverted checked state and the row's current position to
 * onItemSwitchListener, so the caller must update the data and rebind.
 */
package com.veltanor.main.ui.scene.adapter

import android.view.LayoutInflater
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
import com.veltanor.main.databinding.LayoutMyAutometicExecutionBinding
import kotlin.math.abs

class MyAutomaticExecutionAdapter : BaseRecyclerViewAdapter<sceneList,LayoutMyAutometicExecutionBinding>() {
    /**
     * Gets the requested new switch state and the row's adapter position; while null, taps do
     * nothing.
     */
    var onItemSwitchListener: ((Boolean,position: Int) -> Unit?)? = null

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutMyAutometicExecutionBinding>, item: sceneList?, position: Int) {
       if (item == null) return
       holder.binding.apply {
            ViewUtils.setClipViewCornerRadius(clItemLayout, DisplayUtil.dpToPx(16))

            tvSceneName.text = item.name
            ivSceneIcon.setUrl(item.iconUrl)
            // crtTime is parsed to epoch milliseconds; a scene created 30 minutes ago gives a
            // difference of 1,800,000, which is within 3,600,000, so it counts as recent.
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

            // A null useStatus counts as off for both flags.
            switchOn.isSelected = item.useStatus == true
            switchOn.isChecked = item.useStatus == true

            clItemSwitchOn.onClick {
                // adapterPosition is read at tap time, so it follows moves made after binding;
                // RecyclerView gives -1 if the row is no longer bound.
                onItemSwitchListener?.invoke(!switchOn.isChecked,holder.adapterPosition)
            }


       }
    }
    private fun isWithinOneHour(timestamp: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val oneHourInMillis = 1000 * 60 * 60 // 1 hour in milliseconds
        // abs makes times up to an hour in the future count as well: a difference of -1,200,000
        // becomes 1,200,000.
        val timeDifference = abs((currentTime - timestamp).toDouble())
        return timeDifference <= oneHourInMillis
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutMyAutometicExecutionBinding {
        return LayoutMyAutometicExecutionBinding.inflate(layoutInflater, parent, false)
    }
}
