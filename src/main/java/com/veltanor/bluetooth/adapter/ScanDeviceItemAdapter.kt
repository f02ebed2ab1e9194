/*
 * Binds GroupBle scan results into rounded cards with the product name and product image. Rows are
 * inflated from their own binding, and every bind fills them again from the entry at that
 * position.
 */
package com.veltanor.bluetooth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.bluetooth.databinding.LayoutDeviceScanItemBinding
import com.veltanor.common.model.GroupBle
import com.veltanor.glide.setUrl

/**********************************************
 * 扫描设备Adapter
 **********************************************/
class ScanDeviceItemAdapter : BaseRecyclerViewAdapter<GroupBle, LayoutDeviceScanItemBinding>() {
    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutDeviceScanItemBinding {
        return LayoutDeviceScanItemBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutDeviceScanItemBinding>, item: GroupBle?, position: Int
    ) {
        // Null results are ignored, and the recycled row keeps its earlier contents.
        if (item == null) {
            return
        }
        val binding = holder.binding
        // The row is clipped to an 8 dp radius, converted to pixels, on every bind.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.tvDeviceScanName.text = item.productName
        // The product image is loaded through the Glide setUrl extension from the entry's
        // productImage.
        binding.ivDeviceScanImage.setUrl(item.productImage)
    }
}
