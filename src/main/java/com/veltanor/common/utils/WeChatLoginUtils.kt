package com.veltanor.common.utils

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Asks WeChat for a sign-in code; the answer arrives in wxapi.WXEntryActivity, which posts it on
 * the bus key "key_livedata_bus_code".
 */
class WeChatLoginUtils(private val activity: Activity) {
    fun sendWeChatAuthRequest() {
        val api = WXAPIFactory.createWXAPI(activity, APP_ID, true)
        api.registerApp(APP_ID)
        api.sendReq(SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_login"
        })
    }

    companion object {
        const val APP_ID = "wx0000000000000000"
    }
}
