/*
 * Status bar helpers. Translucent mode lays content under a transparent status bar, and light mode
 * chooses dark or light icons.
 */
package com.veltanor.base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarSettingHelper {

    @Suppress("DEPRECATION")
    fun setStatusBarTranslucent(activity: Activity) {
        val decor = activity.window.decorView
        // The existing flags are kept. Content then draws behind the status bar, so the views must
        // handle that inset themselves.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun statusBarLightMode(activity: Activity, darkIcons: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = darkIcons
    }
}
