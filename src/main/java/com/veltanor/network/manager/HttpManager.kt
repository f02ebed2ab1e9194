/*
 * Builds a single Retrofit instance over an OkHttp client and hands out service proxies from it.
 * The base URL comes from a system property, else the test or production host chosen by
 * ArrowAppHelper.isTest. Interceptors run in the order added: header injection, then logging, then
 * an offline check that throws before any network call.
 */
package com.veltanor.network.manager

import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.log.LogUtil
import com.veltanor.base.utils.NetworkUtil
import com.veltanor.network.error.ERROR
import com.veltanor.network.error.NoNetWorkException
import com.veltanor.network.interceptor.HeaderInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object HttpManager{
    //创建retrofit对象
    private val mRetrofit: Retrofit = Retrofit.Builder()
            .client(initOkHttpClient())                 //设置okhttp
            .baseUrl(System.getProperty("veltanor.api.url") ?: if (ArrowAppHelper.isTest) "https://api.staging.example" else "https://api.prod.example")
            .addConverterFactory(GsonConverterFactory.create())   //设置gson转换工厂
            .build()
    /**
     * Every proxy shares the same client, interceptors and Gson converter.
     */
    fun <T> create(apiService: Class<T>): T {
        return mRetrofit.create(apiService)
    }

    /**
     * 初始化okhttp设置
     */
    private fun initOkHttpClient(): OkHttpClient {
        // Each of connect, write and read gets its own 12-second limit.
        val httpClientBuilder = OkHttpClient.Builder()
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(12, TimeUnit.SECONDS)
                .readTimeout(12, TimeUnit.SECONDS)
        httpClientBuilder.addInterceptor(HeaderInterceptor());
        val loggingInterceptor = HttpLoggingInterceptor {
            message -> LogUtil.i("data:$message", null, "okhttp")
        }
        // Debug builds log full headers and bodies; other builds log only request and response
        // lines.
        if(ArrowAppHelper.isDebug) {
            loggingInterceptor.level=HttpLoggingInterceptor.Level.BODY
        }else{
            loggingInterceptor.level=HttpLoggingInterceptor.Level.BASIC
        }

        httpClientBuilder.addInterceptor(loggingInterceptor)
        //连接异常拦截器
        httpClientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // Throwing here ends the call with NoNetWorkException instead of a socket error.
                if (!NetworkUtil.isConnected(ArrowAppHelper.application)) {
                    throw NoNetWorkException(ERROR.NETWORD_ERROR2)
                }
                return chain.proceed(request)
            }
        })
        return httpClientBuilder.build()
    }

}
