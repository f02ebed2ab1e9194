package com.veltanor.network.error

import java.io.IOException

/**
 * 无网络时由拦截器抛出；是 IOException，OkHttp 才会把它交给请求方
 */
class NoNetWorkException(val error: ERROR) : IOException(error.msg)
