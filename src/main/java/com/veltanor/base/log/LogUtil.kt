/*
 * Logcat wrappers under a fixed tag. e(t) logs the throwable's string together with its stack
 * trace.
 */
package com.veltanor.base.log

import android.util.Log

object LogUtil {

    private const val TAG = "veltanor"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun i(msg: String, t: Throwable? = null, tag: String = TAG) {
        Log.i(tag, msg, t)
    }

    fun e(msg: String, t: Throwable? = null, tag: String = TAG) {
        Log.e(tag, msg, t)
    }

    fun e(t: Throwable) = e(t.toString(), t)
}
