/*
 * Shows and edits three push switches held by the server. On click, each switch sends its category
 * key and its isChecked value. The view model then reloads the settings into the same stream this
 * screen observes, so after every save the switches show what the server holds.
 */
package com.veltanor.news.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.news.databinding.ActivityNotificationSettingsBinding
import com.veltanor.news.viewmodel.NewsSettingViewModel

/** The server's push switches per message category; each change is saved at once. */
class NotificationSettingsActivity : BaseMvvmActivity<ActivityNotificationSettingsBinding, NewsSettingViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // The keys device, scene and family are the category strings sent to the server.
        mapOf("device" to mBinding.switchDevice, "scene" to mBinding.switchScene, "family" to mBinding.switchFamily)
            .forEach { (category, switch) ->
                switch.onClick { mViewModel.switchNewsSetting(category, switch.isChecked) }
            }
    }

    override fun initData() {
        mViewModel.settingLiveData.observe(this) { setting ->
            setting ?: return@observe
            // A null field shows as off, since only true turns a switch on.
            mBinding.switchDevice.isChecked = setting.device == true
            mBinding.switchScene.isChecked = setting.scene == true
            mBinding.switchFamily.isChecked = setting.family == true
        }
        mViewModel.newsSetting()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }
}
