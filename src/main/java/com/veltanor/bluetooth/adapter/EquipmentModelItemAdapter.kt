/*
 * Binds DevicesList entries into rounded cards showing the product name, the category name and the
 * product image. Each row's binding is inflated once and filled again on every bind. Only the item
 * at the bound position is read.
 */
package com.veltanor.bluetooth.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.bluetooth.databinding.LayoutEquipmentModelItemBinding
import com.veltanor.common.model.DevicesList
import com.veltanor.glide.setUrl

/**********************************************
 * 设备列表Adapter
 **********************************************/
class EquipmentModelItemAdapter : BaseRecyclerViewAdapter<DevicesList, LayoutEquipmentModelItemBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutEquipmentModelItemBinding {
        return LayoutEquipmentModelItemBinding.inflate(layoutInflater, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutEquipmentModelItemBinding>, item: DevicesList?, position: Int
    ) {
        // A null entry returns before any field is written, so the row shows whatever it displayed
        // last.
        if (item == null) {
            return
        }
        val binding = holder.binding
        // An 8 dp corner radius is converted to pixels and applied to the whole row on each bind.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.tvDeviceName.text = item.productName
        // The category label sits under the product name. Both come straight from the entry
        // without formatting.
        binding.tvDeviceType.text = item.categoryName
        binding.ivDeviceImage.setUrl(item.productImage)
    }
}
