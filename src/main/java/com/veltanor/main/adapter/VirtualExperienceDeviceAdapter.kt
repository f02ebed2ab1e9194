/*
 * Shows a row of virtual experience device cards backed by a list of strings. The string itself is
 * never displayed; each bind only rounds the card's corners, so the look comes from the layout
 * alone.
 */
package com.veltanor.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.main.databinding.LayoutVirtualExperienceDevicesBinding

class VirtualExperienceDeviceAdapter : BaseRecyclerViewAdapter<String, LayoutVirtualExperienceDevicesBinding>() {


    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutVirtualExperienceDevicesBinding =
        LayoutVirtualExperienceDevicesBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutVirtualExperienceDevicesBinding>,
        item: String?,
        position: Int
    ) {
        item ?: return
        holder.binding.apply {
            // Rounding is applied on every bind because holders are recycled, and it uses the same
            // 8 dp radius as the home device cards.
            ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
        }
    }
}
