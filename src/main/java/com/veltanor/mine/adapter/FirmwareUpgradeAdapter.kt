/*
 * Renders Upgrade records as rounded firmware upgrade rows, filling in image, name, version and
 * description. The action button's text, enabled and selected flags come from the item's status
 * string. Taps on the button go to onItemChildListener as the row's current adapter position, and
 * the host decides what to do with them.
 */
package com.veltanor.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.ext.onClick
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.Upgrade
import com.veltanor.glide.setUrl
import com.veltanor.mine.databinding.LayoutFirmwareUpgradeItemBinding

class FirmwareUpgradeAdapter :
    BaseRecyclerViewAdapter<Upgrade, LayoutFirmwareUpgradeItemBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = LayoutFirmwareUpgradeItemBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFirmwareUpgradeItemBinding>,
        item: Upgrade?,
        position: Int
    ) {
        // A null item returns early, so the row keeps whatever the recycled view last showed.
        item ?: return
        val binding = holder.binding
        // Applied on every bind, with the 8 dp radius converted to pixels each time.
        ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        binding.apply {
            ivDeviceIcon.setUrl(item.productImage)
            tvDeviceName.text = item.deviceTagName
            tvDeviceVersion.text = "当前版本${item.firmwareVersion}"
            tvDescription.text = item.description

            // Status "1" shows an in-progress label with the button disabled and selected. "2"
            // shows a success label, disabled. "3" shows a failure label and stays enabled. Any
            // other value, null included, falls through to the start label.
            if (item.status == "1") {
                tvItemUpgrade.text = "升级中…"
                tvItemUpgrade.isEnabled = false
                tvItemUpgrade.isSelected = true
            } else if (item.status == "2") {
                tvItemUpgrade.text = "升级成功"
                tvItemUpgrade.isEnabled = false
                tvItemUpgrade.isSelected = false
            } else if (item.status == "3") {
                tvItemUpgrade.text = "升级失败"
                tvItemUpgrade.isEnabled = true
                tvItemUpgrade.isSelected = false
            } else {
                tvItemUpgrade.text = "开始升级"
                tvItemUpgrade.isEnabled = true
                tvItemUpgrade.isSelected = false
            }

            // The listener is replaced on each bind. The position is read at tap time rather than
            // captured, so moves after binding are reflected. It can be -1 if the holder no longer
            // has a position.
            tvItemUpgrade.onClick {
                onItemChildListener?.invoke(holder.adapterPosition)
            }
        }
    }

    var onItemChildListener: ((position: Int) -> Unit)? = null

}
