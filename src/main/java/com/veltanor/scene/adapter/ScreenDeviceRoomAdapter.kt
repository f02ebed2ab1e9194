/*
 * Lists room names as plain strings with one highlighted row. Because selectPosition starts at 0,
 * the first room is marked until setSelectPosition is called, and each bind compares
 * selectPosition with the row's index in data.
 */
package com.veltanor.scene.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.scene.databinding.LayoutScreenDeviceRoomBinding

class ScreenDeviceRoomAdapter : BaseRecyclerViewAdapter<String, LayoutScreenDeviceRoomBinding>() {
    private var selectPosition = 0
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): LayoutScreenDeviceRoomBinding {
        return LayoutScreenDeviceRoomBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutScreenDeviceRoomBinding>,
        item: String?,
        position: Int
    ) {
        if(item == null) return
        val binding = holder.binding
        ViewUtils.setClipViewCornerRadius(holder.itemView,DisplayUtil.dpToPx(8))
        binding.tvSceneRoomName.text = item.toString()
        // The index comes from data.indexOf, which returns the first equal string, so two rooms
        // with the same name both follow the first one's selection.
        if(selectPosition == data.indexOf(item)){
            binding.ivSelectIcon.isSelected = true
        }else{
            binding.ivSelectIcon.isSelected = false
        }
    }
    fun setSelectPosition(position: Int){
        this.selectPosition = position
        // Rebinding every row is what clears the marker on the previously selected room, since the
        // old position is not kept.
        notifyDataSetChanged()
    }
}
