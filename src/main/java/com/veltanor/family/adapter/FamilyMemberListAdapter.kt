/*
 * Binds one member row with the nickname, the avatar (or the default head when the avatar is null)
 * and a role label in tvMemberPower.
 */
package com.veltanor.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.common.model.HomeMembers
import com.veltanor.family.databinding.LayoutFamilyMemberListItemBinding
import com.veltanor.glide.R
import com.veltanor.glide.setUrlCircle

class FamilyMemberListAdapter : BaseRecyclerViewAdapter<HomeMembers, LayoutFamilyMemberListItemBinding>() {
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFamilyMemberListItemBinding>, item: HomeMembers?, position: Int
    ) {
        item ?: return
        with(holder.binding) {
            tvMemberName.text=item.nickName
            // With no avatar, the default head is shown.
            if (item.avatar != null) ivMemberImage.setUrlCircle(item.avatar) else ivMemberImage.setImageResource(R.mipmap.default_head)
            // Unlike the grid adapter, this row never hides its label. Any role other than "0" or
            // "1" is shown as a visitor.
            when(item.role){
                "0"->{
                    tvMemberPower.text="创建者"
                }
                "1"->{
                    tvMemberPower.text="管理员"
                }
                else->{
                    tvMemberPower.text="访客"
                }
            }
        }

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutFamilyMemberListItemBinding {
        return LayoutFamilyMemberListItemBinding.inflate(layoutInflater, parent, false)
    }

}
