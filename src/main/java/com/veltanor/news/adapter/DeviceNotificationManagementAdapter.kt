/*
 * Binds each device notification setting to a row that shows its title and an on/off switch, with
 * the row clipped to rounded 8 dp corners. getViewBinding inflates the layout without attaching
 * it, and onBindDefViewHolder fills it for each item. A null item is skipped, so its recycled row
 * keeps whatever it showed before.
 */
package com.veltanor.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.NewsChildSettingList
import com.veltanor.news.databinding.LayoutDeviceNotificationManagementBinding

/**
 * 功能模块：设备接收
 */
class DeviceNotificationManagementAdapter : BaseRecyclerViewAdapter<NewsChildSettingList, LayoutDeviceNotificationManagementBinding>() {

    var selectPosition = -1
    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutDeviceNotificationManagementBinding = LayoutDeviceNotificationManagementBinding.inflate(
        layoutInflater, parent, false
    )

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<LayoutDeviceNotificationManagementBinding>, item: NewsChildSettingList?, position: Int) {
        item?.let { model ->
            holder.binding.apply {
                // The corner clipping is applied again on every bind, so recycled rows keep it as
                // well.
                ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
                tvDeviceName.text = model.title
                // A null status is shown as off. isChecked and isSelected take the same value, so
                // the switch's checked and selected states always agree.
                switchOnNotification.isChecked = model.status ?: false
                switchOnNotification.isSelected = model.status ?: false
            }
        }
    }
}
