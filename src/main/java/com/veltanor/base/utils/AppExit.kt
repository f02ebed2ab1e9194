/*
 * Double-back to exit. The first press shows a hint, and a second press within 2 s finishes the
 * activity.
 */
package com.veltanor.base.utils

import android.app.Activity
import android.os.SystemClock
import com.veltanor.base.R
import com.veltanor.base.toast.Toaster

object AppExit {

    private var lastPress = 0L

    fun onBackPressed(activity: Activity) {
        val now = SystemClock.elapsedRealtime()
        // A lastPress of 0 means no press is pending. Finishing resets it, so the next press
        // starts over. The state is shared by every activity.
        if (lastPress != 0L && now - lastPress < 2000) {
            lastPress = 0L
            activity.finish()
        } else {
            lastPress = now
            Toaster.show(R.string.app_exit_one_more_press)
        }
    }
}
