/*
 * Renders a scene execution log as one list that mixes date header rows and log entry rows, typed
 * as ViewBinding so a single adapter can hold both layouts. getDefItemViewType picks a row's kind,
 * getViewBinding inflates the matching layout, and onBindDefViewHolder makes the same choice again
 * to cast the binding back. Each entry row hosts its own nested list of execution steps through
 * SceneLogExecuteAdapter, which is shown or hidden by the item's isShow flag.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.adapter.BaseViewHolder
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.visible
import com.veltanor.base.utils.DateUtils
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.SceneLogs
import com.veltanor.glide.setUrl
import com.veltanor.scene.databinding.LayoutSceneLogBinding
import com.veltanor.scene.databinding.LayoutSceneLogTimeBinding

class SceneLogAdapter : BaseRecyclerViewAdapter<SceneLogs, ViewBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        // The viewType passed here comes from getDefItemViewType, so 1 yields the date header
        // layout and 2, or any other value, yields the entry layout.
        return if (viewType == 1) {
            LayoutSceneLogTimeBinding.inflate(layoutInflater, parent, false)
        } else {
            LayoutSceneLogBinding.inflate(layoutInflater, parent, false)
        }
    }

    override fun onCreateDefViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return super.onCreateDefViewHolder(layoutInflater, parent, viewType)
    }

    // Items of type "0" are time headers (view type 1), all others are log entries (view type 2)
    override fun getDefItemViewType(position: Int): Int {
        return if (getItem(position)?.type == "0") 1 else 2
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ViewBinding>,
        item: SceneLogs?,
        position: Int
    ) {
        if (item == null) return
        // Recomputing the view type from the same position keeps each cast below in step with the
        // layout inflated for this row; a mismatch would throw ClassCastException.
        if (getDefItemViewType(position) == 1) {
            val binding = holder.binding as LayoutSceneLogTimeBinding
            binding.tvLogTime.text = DateUtils.formatDate(item.time)
        } else {
            val binding = holder.binding as LayoutSceneLogBinding
            ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
            binding.ivLogIcon.setUrl(item.iconUrl)
            binding.tvSceneName.text = item.title
            // Only an explicit true shows the success suffix; false and null both fall to the
            // failure text after the formatted time.
            if (item.resultStatus == true) {
                binding.tvStatus.text = DateUtils.formatTime(item.time) + " 执行成功"
            } else {
                binding.tvStatus.text = DateUtils.formatTime(item.time) + " 执行失败"
            }
            if (item.isShow == true) {
                binding.rvLog.visible()
            } else {
                binding.rvLog.gone()
            }
            // A fresh nested adapter and layout manager are attached on every bind, so a recycled
            // row never keeps the sub-list of the entry it showed before.
            val sceneLogExecuteAdapter = SceneLogExecuteAdapter()
            binding.rvLog.layoutManager = LinearLayoutManager(binding.rvLog.context)
            binding.rvLog.adapter = sceneLogExecuteAdapter
            sceneLogExecuteAdapter.setData(item.subList)
        }
    }

    /**
     * Stores nothing and only rebinds that one row, which re-reads the item's isShow flag and so
     * expands or collapses its step list.
     */
    fun setSelectPosition(position: Int) {
        notifyItemChanged(position)
    }
}
