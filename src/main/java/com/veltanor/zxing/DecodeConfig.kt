package com.veltanor.zxing

import com.google.zxing.DecodeHintType

/**
 * How frames are decoded: the zxing hints, whether codes turned 90° or light on dark are read, and the
 * centred square (side = [areaRectRatio] of the shorter side) searched unless [fullAreaScan].
 */
class DecodeConfig {
    internal var hints: Map<DecodeHintType, Any> = DecodeFormatManager.ALL_HINTS
    internal var supportVerticalCode = false
    internal var supportLuminanceInvert = false
    internal var areaRectRatio = 0.8f
    internal var fullAreaScan = false

    fun setHints(hints: Map<DecodeHintType, Any>) = apply { this.hints = hints }

    fun setSupportVerticalCode(support: Boolean) = apply { supportVerticalCode = support }

    fun setSupportLuminanceInvert(support: Boolean) = apply { supportLuminanceInvert = support }

    fun setAreaRectRatio(ratio: Float) = apply { areaRectRatio = ratio }

    fun setFullAreaScan(full: Boolean) = apply { fullAreaScan = full }
}
