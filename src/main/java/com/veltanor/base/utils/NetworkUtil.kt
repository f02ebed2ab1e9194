/*
 * Reports whether the active network is connected, and false when there is no active network.
 */
package com.veltanor.base.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
