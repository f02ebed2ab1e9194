/*
 * Runs network calls in viewModelScope and turns each outcome into a LiveData value. launchUI is
 * the core: it maps any exception other than a real cancellation to a code and message, logs them
 * and passes them to the caller's error lambda. load posts the call's result, or null after a
 * toast. request routes through repository.requestResponse, and done posts "succeed" instead of
 * data.
 */
package com.veltanor.network.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltanor.base.log.LogUtil
import com.veltanor.base.toast.Toaster
import com.veltanor.network.error.ApiException
import com.veltanor.network.error.ERROR
import com.veltanor.network.error.NoNetWorkException
import com.veltanor.network.repository.BaseRepository
import com.veltanor.network.response.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException

open class BaseViewModel : ViewModel() {

    private val repository = BaseRepository()

    /**
     * 在 viewModelScope(主线程) 中执行 block；失败时以 (code, message) 回调 error
     */
    fun launchUI(error: (Int, String?) -> Unit, block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // A real cancellation is rethrown so the coroutine stops.
                // TimeoutCancellationException is also a CancellationException, but it is kept and
                // reported as a timeout.
                if (e is CancellationException && e !is TimeoutCancellationException) throw e
                // Branches are checked in order. A SocketTimeoutException is also an IOException
                // but hits the timeout branch first and yields 1003, a NoNetWorkException keeps
                // its own code such as 1002, and other IOExceptions yield 1001.
                val (code, msg) = when (e) {
                    is ApiException -> e.code to e.msg
                    is NoNetWorkException -> e.error.code to e.error.msg
                    is TimeoutCancellationException, is SocketTimeoutException -> ERROR.TIMEOUT_ERROR.code to ERROR.TIMEOUT_ERROR.msg
                    is IOException -> ERROR.NETWORD_ERROR.code to ERROR.NETWORD_ERROR.msg
                    else -> ERROR.UNKNOWN.code to ERROR.UNKNOWN.msg
                }
                LogUtil.e("request failed: $code $msg ($e)")
                error(code, msg)
            }
        }

    /**
     * 执行 call 并把结果交给 liveData；失败时提示错误信息并交出 null
     */
    fun <T> load(liveData: MutableLiveData<T?>, call: suspend () -> T?) =
        launchUI({ _, message ->
            Toaster.show(message)
            // Null tells observers that the call failed; the toast has already shown the message.
            liveData.value = null
        }) {
            liveData.value = call()
        }

    /**
     * 请求接口并把 data 交给 liveData
     */
    fun <T> request(liveData: MutableLiveData<T?>, call: suspend () -> BaseResponse<T>?) =
        load(liveData) { repository.requestResponse(call) }

    /**
     * 不带 data 的请求：成功时交出 "succeed"
     */
    @Suppress("UNCHECKED_CAST")
    fun done(liveData: MutableLiveData<Any?>, call: suspend () -> BaseResponse<*>) =
        load(liveData) { repository.requestResponse { call() as BaseResponse<Any?> }.let { "succeed" } }
}
