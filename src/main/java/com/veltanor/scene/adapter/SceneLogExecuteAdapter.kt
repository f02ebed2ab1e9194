/*
 * Fills each row of a log entry's nested step list with the step's title and its result message,
 * and colours the message by outcome. SceneLogAdapter creates and fills one instance for each log
 * entry it binds.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.R
import com.veltanor.common.model.SceneLogsSubList
import com.veltanor.scene.databinding.LayoutSceneLogExecuteBinding

class SceneLogExecuteAdapter : BaseRecyclerViewAdapter<SceneLogsSubList, LayoutSceneLogExecuteBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSceneLogExecuteBinding {
        return LayoutSceneLogExecuteBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSceneLogExecuteBinding>,
        item: SceneLogsSubList?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        // A null title and an empty title both fall back to the fixed label.
        if (item.title.isNullOrEmpty()) {
            binding.tvSceneName.text = "手动执行"
        } else {
            binding.tvSceneName.text = item.title
        }

        binding.tvJudgeSuccess.text = item.resultMsg
        // Only an explicit true picks color_2DCC94; false and null both use color_FF0000, and the
        // color is resolved against the view's own context.
        if (item.resultStatus == true) {
            binding.tvJudgeSuccess.setTextColor(
                ContextCompat.getColor(
                    binding.tvJudgeSuccess.context,
                    R.color.color_2DCC94
                )
            )
        } else {
            binding.tvJudgeSuccess.setTextColor(
                ContextCompat.getColor(
                    binding.tvJudgeSuccess.context,
                    R.color.color_FF0000
                )
            )
        }
    }
}
