/*
 * Client-side failure codes 1000 to 1003, with the messages launchUI reports for them.
 */
package com.veltanor.network.error

enum class ERROR(val code: Int, val msg: String) {
    UNKNOWN(1000, "请求失败，请稍后重试"),
    NETWORD_ERROR(1001, "网络异常，请稍后重试"),
    NETWORD_ERROR2(1002, "当前网络不可用，请检查网络设置"),
    TIMEOUT_ERROR(1003, "网络连接超时，请稍后重试")
}
