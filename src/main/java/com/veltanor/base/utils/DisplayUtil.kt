/*
 * Converts dp to px with the system display density. The Int forms round to the nearest value: 20
 * dp at density 2.75 gives 55.
 */
package com.veltanor.base.utils

import android.content.Context
import android.content.res.Resources

object DisplayUtil {

    private val density get() = Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    fun dpToPx(dp: Float): Float = dp * density

    fun dp2Pix(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
