package com.veltanor.network.error

/**
 * 服务端返回失败 code 时抛出
 */
class ApiException(val code: Int, val msg: String?) : Exception(msg)
