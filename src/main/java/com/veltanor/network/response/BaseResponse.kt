/*
 * Server reply envelope. Only code 200 counts as success, so the default 0 counts as failed.
 */
package com.veltanor.network.response

class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null) {
    val isFailed: Boolean get() = code != 200
}
