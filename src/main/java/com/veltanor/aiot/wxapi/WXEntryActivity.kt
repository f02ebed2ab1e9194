/*
 * Receives the WeChat SDK callback. onCreate hands the launching intent to the SDK with this
 * activity as the handler, then finishes at once without showing anything. Only a successful auth
 * response has its code posted on a fixed LiveDataBus key.
 */
package com.veltanor.aiot.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.common.utils.WeChatLoginUtils

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WeChatLoginUtils.APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Other response types and failed or cancelled authorisations post nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // postValue sets the value later on the main thread, and the bus delivers only values
            // set after an observer subscribed, so the listener must already be observing by then.
            LiveDataBus.get().with("key_livedata_bus_code").postValue(resp.code)
        }
    }
}
