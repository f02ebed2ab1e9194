/*
 * Binds Device entries into rounded cards that show the category name and the category image.
 * Views are inflated per row, and each bind sets the text and starts an image load for that row.
 */
package com.veltanor.bluetooth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.bluetooth.databinding.LayoutDeviceTypeItemBinding
import com.veltanor.common.model.Device
import com.veltanor.glide.setUrl

/**********************************************
 * 设备类型Adapter
 **********************************************/
class DeviceTypeItemAdapter : BaseRecyclerViewAdapter<Device, LayoutDeviceTypeItemBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutDeviceTypeItemBinding {
        return LayoutDeviceTypeItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutDeviceTypeItemBinding>,
        item: Device?,
        position: Int
    ) {
        // Null entries are skipped, so a recycled row keeps the name and image from its previous
        // binding.
        if (item == null) return
        val binding = holder.binding
        // Corners are clipped to 8 dp, converted to pixels, on every bind.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.tvDeviceTypeName.text = item.categoryName
        // The image is loaded from the category image URL through the Glide setUrl extension.
        binding.ivDeviceTypeImage.setUrl(item.categoryImage)
    }
}
