/*
 * Binds one cell of the family member grid. An item flagged isAdd becomes the "invite family" cell
 * with an add icon and no role tag. Any other item shows its nickname and its avatar, or the
 * default head when there is none, plus a role label.
 */
package com.veltanor.family.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltanor.base.adapter.BaseBindViewHolder
import com.veltanor.base.adapter.BaseRecyclerViewAdapter
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.model.HomeMembers
import com.veltanor.family.R
import com.veltanor.family.databinding.LayoutFamilyItemUserBinding
import com.veltanor.glide.setUrlCircle

class FamilyItemUserAdapter : BaseRecyclerViewAdapter<HomeMembers, LayoutFamilyItemUserBinding>() {
    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<LayoutFamilyItemUserBinding>, item: HomeMembers?, position: Int
    ) {
        item ?: return

        with(holder.binding) {
            // The 8 dp corner clip is turned into pixels and applied again on every bind, so
            // recycled cells keep their rounded corners.
            ViewUtils.setClipViewCornerRadius(holder.itemView, DisplayUtil.dpToPx(8))
            // The add cell sets its own icon and hides the tag, because a recycled view may still
            // hold a member's avatar and role.
            if (item.isAdd) {
                ivFamilyUserImage.setImageResource(R.mipmap.ic_family_bg_add)
                tvFamilyUserName.text = "邀请家人"
                tvFamilyUserType.visibility = View.GONE
            } else {
                tvFamilyUserName.text = item.nickName
                // With no avatar, the default head is shown.
                if (item.avatar != null) ivFamilyUserImage.setUrlCircle(item.avatar) else ivFamilyUserImage.setImageResource(com.veltanor.glide.R.mipmap.default_head)
                // Each known role sets the tag to VISIBLE again, because a recycled view may have
                // been hidden by the add cell. Any value other than "0", "1" or "2" hides the tag.
                when (item.role) {
                    "0" -> {
                        tvFamilyUserType.text = "创建者"
                        tvFamilyUserType.visibility = View.VISIBLE
                    }
                    "1" -> {
                        tvFamilyUserType.text = "管理员"
                        tvFamilyUserType.visibility = View.VISIBLE
                    }
                    "2" -> {
                        tvFamilyUserType.text = "访客"
                        tvFamilyUserType.visibility = View.VISIBLE
                    }
                    else -> tvFamilyUserType.visibility = View.GONE
                }
            }
        }


    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): LayoutFamilyItemUserBinding {
        return LayoutFamilyItemUserBinding.inflate(layoutInflater, parent, false)
    }

}



//home —role 角色
//
//    描述：创建者：0/管理员：1/访客：2
