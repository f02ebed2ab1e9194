package com.veltanor.zxing.util

import android.graphics.Bitmap
import com.veltanor.zxing.DecodeConfig
import com.veltanor.zxing.analyze.MultiFormatAnalyzer

object CodeUtils {
    /** The text of the code anywhere in [bitmap], or null when none is found. */
    @JvmStatic
    fun parseCode(bitmap: Bitmap): String? =
        MultiFormatAnalyzer(DecodeConfig().setFullAreaScan(true).setSupportVerticalCode(true).setSupportLuminanceInvert(true))
            .analyze(bitmap)?.text
}
