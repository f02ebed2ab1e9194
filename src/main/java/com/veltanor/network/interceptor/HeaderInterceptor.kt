/*
 * Adds fixed JSON, version and platform headers to every request, plus a bearer Authorization
 * header when TokenManager holds a token, then passes the rebuilt request down the OkHttp chain.
 */
package com.veltanor.network.interceptor

import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.log.LogUtil
import com.veltanor.base.manager.AppManager
import com.veltanor.network.manager.TokenManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("Content-Type", "application/json")
        builder.addHeader("ArrowAppVersion", AppManager.getAppVersionName(ArrowAppHelper.application))
        builder.addHeader("ArrowSystemPlatform", "0")
        builder.addHeader("appPlatform", "veltanor")
        val token = TokenManager.getToken()
        // Logs only whether a token exists, masking its value.
        LogUtil.e("HeaderInterceptor:Token:${if (token.isNullOrEmpty()) "empty" else "***"}")
        // Null and empty tokens both skip the header, so a cleared token sends none.
        if (!token.isNullOrEmpty())
            builder.addHeader("Authorization", "bearer $token")
        return chain.proceed(builder.build())
    }
}
