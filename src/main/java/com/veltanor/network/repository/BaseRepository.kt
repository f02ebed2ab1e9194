/*
 * Runs a suspend API call on the IO dispatcher with a 10-second timeout and unwraps its
 * BaseResponse: null stays null, failures become ApiException, and success yields the data.
 */
package com.veltanor.network.repository

import com.veltanor.network.error.ApiException
import com.veltanor.network.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 网络请求统一处理入口
 */
open class BaseRepository {
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        val response = withContext(Dispatchers.IO) {
            // Exceeding 10 000 ms throws TimeoutCancellationException to the caller.
            withTimeout(10 * 1000L) {
                requestCall.invoke()
            }
        }
        if (null==response) return null
        if (response.isFailed) {
            throw ApiException(response.code, response.msg)
        }
        return response.data
    }
}
