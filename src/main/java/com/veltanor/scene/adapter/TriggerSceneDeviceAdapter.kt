/*
 * Lists a trigger scene's devices by name and shows the chosen action text beside only one of
 * them. setActivityName records the row and the action in one call and then rebinds all rows, so
 * the text moves from the previously chosen row to the new one.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.ProductScene
import com.veltanor.scene.databinding.LayoutTriggerSceneDeviceBinding

class TriggerSceneDeviceAdapter :
    BaseRecyclerViewAdapter<ProductScene, LayoutTriggerSceneDeviceBinding>() {
    /**
     * -1 leaves every row's action text empty until setActivityName is called.
     */
    private var selectPosition = -1
    private var actionName = ""
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutTriggerSceneDeviceBinding {
        return LayoutTriggerSceneDeviceBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutTriggerSceneDeviceBinding>,
        item: ProductScene?,
        position: Int
    ) {
        if (item == null) return
        val binding = holder.binding
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.tvDeviceActionName.text = item.name
        // Rows that are not selected are given empty text explicitly, so a recycled row never
        // shows another device's action.
        if (selectPosition == data.indexOf(item)) {
            binding.tvSelectData.text = actionName
        } else {
            binding.tvSelectData.text = ""
        }
    }

    fun setActivityName(position: Int, actionName: String?) {
        this.selectPosition = position
        this.actionName = actionName.toString()
        notifyDataSetChanged()
    }
}
