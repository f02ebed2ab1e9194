/*
 * Gives the screen width from system display metrics and the app's version name, or an empty
 * string when the package declares none.
 */
package com.veltanor.base.manager

import android.content.Context
import android.content.res.Resources

object AppManager {

    val screenWidthPx: Int get() = Resources.getSystem().displayMetrics.widthPixels

    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
