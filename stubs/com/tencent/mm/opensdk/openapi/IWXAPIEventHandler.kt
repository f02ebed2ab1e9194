// Stands in for the WeChat open SDK's callback interface, implemented by the app's wxapi.WXEntryActivity.
package com.tencent.mm.opensdk.openapi

import com.tencent.mm.opensdk.modelbase.BaseResp

interface IWXAPIEventHandler {
    fun onResp(resp: BaseResp)
}
