/*
 * Entry screen that either goes straight to the main screen or asks for privacy consent first.
 * When the stored privacy flag is true, it opens main and finishes. Otherwise it shows a clause
 * dialog, and only the answer "1" saves consent, starts the push and crash-reporting SDKs and
 * opens main. Any other answer just closes the splash.
 */
package com.veltanor.main.ui

import android.os.Bundle
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.veltanor.base.base.BaseDataBindActivity
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.log.LogUtil
import com.veltanor.base.manager.AppManager
import com.veltanor.base.utils.StatusBarSettingHelper
import com.veltanor.common.dialog.PresentationClauseDialog
import com.veltanor.common.manager.PrivacyManager
import com.veltanor.common.provider.MainServiceProvider
import com.veltanor.main.databinding.ActivitySplashBinding
import com.tencent.bugly.crashreport.CrashReport

class SplashActivity : BaseDataBindActivity<ActivitySplashBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarSettingHelper.setStatusBarTranslucent(this)
    }

    override fun initData() {
        // Only a flag equal to true skips the dialog; the SDK setup below runs only in the accept
        // branch.
        if (PrivacyManager.setPrivacy == true) {
            MainServiceProvider.toMain(this)
            finish()
        } else {
            LogUtil.i("弹框-----------------")
            val dialog =
                PresentationClauseDialog.Builder(this) {
                    if (it == "1") {
                        PrivacyManager.saveSetPrivacy(true)
                        // Consent is granted to the push SDK before JPushInterface.init, so it may
                        // collect data once initialized.
                        JCollectionAuth.setAuth(ArrowAppHelper.application, true)
                        JPushInterface.init(ArrowAppHelper.application)
                        // The crash-report strategy passes the model, channel and the app's
                        // version name into Bugly's init.
                        val strategy = CrashReport.UserStrategy(ArrowAppHelper.application)
                        strategy.deviceModel = "userdefinedModel"
                        strategy.appChannel = "myChannel"
                        strategy.appVersion =
                            AppManager.getAppVersionName(ArrowAppHelper.application)
                        CrashReport.initCrashReport(
                            ArrowAppHelper.application,
                            "YOUR_BUGLY_APP_ID",
                            ArrowAppHelper.isBugly,
                            strategy
                        )

                        MainServiceProvider.toMain(this@SplashActivity)
                        finish()
                    } else {
                        finish()
                    }
                }.create()

            dialog.show()
        }


    }
}
