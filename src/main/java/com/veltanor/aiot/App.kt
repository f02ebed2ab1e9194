package com.veltanor.aiot

import android.app.Application
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.common.manager.PrivacyManager

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ArrowAppHelper.application = this
        MMKV.initialize(this)
        // What the arouter-register build plugin injects: without it ARouter.init finds no route index.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (index in listOf("Root\$\$app", "Providers\$\$app", "Root\$\$arouterapi", "Providers\$\$arouterapi")) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$index")
        }
        ARouter.init(this)
        // Consent given on an earlier launch: start the SDKs that SplashActivity starts on acceptance.
        if (PrivacyManager.setPrivacy == true) {
            JCollectionAuth.setAuth(this, true)
            JPushInterface.init(this)
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", ArrowAppHelper.isBugly)
        }
    }
}
