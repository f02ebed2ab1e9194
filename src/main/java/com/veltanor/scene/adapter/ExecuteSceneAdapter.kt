/*
 * Binds each action's name and delay text into one row of LayoutExecuteSceneBinding.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.model.ActionVoList
import com.veltanor.scene.databinding.LayoutExecuteSceneBinding

/** A scene's actions, each with its delay in seconds. */
class ExecuteSceneAdapter : BaseRecyclerViewAdapter<ActionVoList, LayoutExecuteSceneBinding>() {

    override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        LayoutExecuteSceneBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutExecuteSceneBinding>, item: ActionVoList?, position: Int) {
        // A null item returns early, so the recycled row keeps whatever text it showed before.
        if (item == null) return
        holder.binding.tvSceneName.text = item.name
        // A missing delayVo or delayTime shows 0; a delayTime of 5 gives 延时 5 秒.
        holder.binding.tvDelayTime.text = "延时 ${item.delayVo?.delayTime ?: "0"} 秒"
    }
}
