/*
 * Shows the signed-in user or a login prompt, and links to the user's screens. The profile and
 * firmware rows open their screens only when logged in and otherwise start login. Each onResume
 * either requests the user again or resets the header, and the user observer writes the name,
 * avatar and saved phone.
 */
package com.veltanor.main.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.veltanor.base.base.BaseMvvmFragment
import com.veltanor.base.ext.onClick
import com.veltanor.common.manager.UserManager
import com.veltanor.common.provider.LoginServiceProvider
import com.veltanor.glide.setUrlCircle
import com.veltanor.main.databinding.FragmentMineBinding
import com.veltanor.main.ui.VirtualExperienceActivity
import com.veltanor.mine.activity.FirmwareUpgradeActivity
import com.veltanor.mine.activity.SettingActivity
import com.veltanor.mine.activity.UserInfoActivity
import com.veltanor.mine.viewmodel.MineViewModel
import com.veltanor.network.manager.TokenManager

/** The Mine tab: the user (or a login prompt) and the rows to the user's screens. */
class MineFragment : BaseMvvmFragment<FragmentMineBinding, MineViewModel>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Without a binding no listener is set and nothing is observed.
        val binding = mBinding ?: return
        // The login check runs at tap time, so logging in elsewhere takes effect without
        // rebuilding the view.
        binding.clUserHead.onClick {
            if (TokenManager.isLogin()) UserInfoActivity.start(it.context) else LoginServiceProvider.login(it.context)
        }
        binding.llItemFirmwareUpgrade.onClick {
            if (TokenManager.isLogin()) FirmwareUpgradeActivity.start(it.context) else LoginServiceProvider.login(it.context)
        }
        // These two rows open without any login check.
        binding.llItemVirtualExperience.onClick { VirtualExperienceActivity.start(it.context) }
        binding.llItemMoreSettings.onClick { startActivity(Intent(it.context, SettingActivity::class.java)) }
        // A null user changes nothing, so the previous name and avatar stay until onResume resets
        // them.
        mViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                UserManager.saveUserPhone(user.phone)
                binding.tvMineName.text = user.nickName
                binding.ivMineHead.setUrlCircle(user.imageUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the tab, so a login or logout made elsewhere shows up when the
        // user comes back.
        if (TokenManager.isLogin()) {
            mViewModel.getUsers()
        } else {
            // The header drops the old user's name and avatar when logged out.
            mBinding?.tvMineName?.text = "请登录"
            mBinding?.ivMineHead?.setImageDrawable(null)
        }
    }
}
