package com.veltanor.network.response

/**
 * 接口统一返回结构：code 为 200 表示成功
 */
class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null) {
    val isFailed: Boolean get() = code != 200
}
