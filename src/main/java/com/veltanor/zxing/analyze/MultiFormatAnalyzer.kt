/*
 * Turns a bitmap into zxing luminance sources and tries each one with a single reusable reader
 * until one decodes.
 */
package com.veltanor.zxing.analyze

import android.graphics.Bitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.veltanor.zxing.DecodeConfig

/** Decodes a frame with zxing as [config] says: its area, then turned 90°, then inverted. */
class MultiFormatAnalyzer(private val config: DecodeConfig) {

    /**
     * Hints are read only once, here, so changing config.hints later does not reach this reader;
     * the other config fields are read on every analyze call.
     */
    private val reader = MultiFormatReader().apply { setHints(config.hints) }

    fun analyze(frame: Bitmap): Result? {
        var w = frame.width
        var h = frame.height
        var left = 0
        var top = 0
        if (!config.fullAreaScan) {
            // For a 1080×1920 frame and a ratio of 0.8, this gives side 864, left 108 and top 528.
            val side = (minOf(w, h) * config.areaRectRatio).toInt()
            left = (w - side) / 2
            top = (h - side) / 2
            w = side
            h = side
        }
        val pixels = IntArray(w * h)
        frame.getPixels(pixels, 0, w, left, top, w, h)
        val sources = mutableListOf<LuminanceSource>(RGBLuminanceSource(w, h, pixels))
        // Turns the crop 90° clockwise: in the new h-wide image, the pixel at row r and column c
        // is the old one at row h-1-c and column r.
        if (config.supportVerticalCode) sources += RGBLuminanceSource(h, w, IntArray(w * h) { pixels[(h - 1 - it % h) * w + it / h] })
        // Maps the list as it stands, so the order becomes plain, turned, plain inverted, then
        // turned inverted.
        if (config.supportLuminanceInvert) sources += sources.map { it.invert() }
        return sources.firstNotNullOfOrNull { decode(it) }
    }

    private fun decode(source: LuminanceSource): Result? = try {
        reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
    } catch (e: ReaderException) {
        null
    } finally {
        // Reset after every attempt, so no reader state from one source carries into the next.
        reader.reset()
    }
}
