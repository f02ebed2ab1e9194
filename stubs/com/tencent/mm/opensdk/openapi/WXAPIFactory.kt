// Stands in for the WeChat open SDK's factory.
package com.tencent.mm.opensdk.openapi

import android.content.Context

object WXAPIFactory {
    fun createWXAPI(context: Context, appId: String, checkSignature: Boolean) = IWXAPI(context.applicationContext)
}
