/*
 * Shows each device offered for a scene as a card with rounded corners, with its product image
 * loaded through the setUrl extension and its tag name as the label. No selection state is kept,
 * so the rows only mirror the data list.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.Devices
import com.veltanor.glide.setUrl
import com.veltanor.scene.databinding.LayoutSceneSelectDeviceBinding

class SceneSelectDeviceAdapter : BaseRecyclerViewAdapter<Devices, LayoutSceneSelectDeviceBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutSceneSelectDeviceBinding {
        return LayoutSceneSelectDeviceBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutSceneSelectDeviceBinding>,
        item: Devices?,
        position: Int
    ) {
        if(item == null) return
        val binding = holder.binding
        // The 8 dp corner radius is converted to pixels for the current screen density before the
        // item view is clipped.
        ViewUtils.setClipViewCornerRadius(holder.itemView,DisplayUtil.dpToPx(8))
        binding.ivSceneDeviceImage.setUrl(item.productImage)
        binding.tvSceneDeviceName.text = item.deviceTagName
    }

}
