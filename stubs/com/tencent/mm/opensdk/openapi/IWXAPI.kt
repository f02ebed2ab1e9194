// Stands in for the WeChat open SDK (no WeChat app here): a sign-in request is granted at once, and the
// answer, a generated code, reaches the app's <package>.wxapi.WXEntryActivity as WeChat would deliver it.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.util.UUID

class IWXAPI(private val context: Context) {
    fun registerApp(appId: String) = true

    fun sendReq(req: BaseReq): Boolean {
        if (req !is SendAuth.Req) return false
        context.startActivity(
            Intent().setClassName(context, context.packageName + ".wxapi.WXEntryActivity")
                .putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }

    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
        val code = intent.getStringExtra(EXTRA_CODE) ?: return false
        handler.onResp(SendAuth.Resp().also { it.code = code })
        return true
    }

    private companion object {
        const val EXTRA_CODE = "_wxapi_sendauth_resp_token"
    }
}
