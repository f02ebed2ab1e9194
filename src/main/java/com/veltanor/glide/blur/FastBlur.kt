package com.veltanor.glide.blur

import android.graphics.Bitmap

/** Software blur: each pixel becomes the mean of the (2r+1)² square around it (rows, then columns). */
object FastBlur {

    /** Blurs [bitmap] itself when [canReuseInBitmap], else a mutable copy of it. */
    fun blur(bitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap {
        val out = if (canReuseInBitmap) bitmap else bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        val w = out.width
        val h = out.height
        val px = IntArray(w * h)
        out.getPixels(px, 0, w, 0, 0, w, h)
        pass(px, w, h, radius, 1, w)
        pass(px, h, w, radius, w, 1)
        out.setPixels(px, 0, w, 0, 0, w, h)
        return out
    }

    /** Averages [lines] lines of [len] pixels in place; pixel i of line l is px[l * lineStep + i * step]. */
    private fun pass(px: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        val line = IntArray(len)
        val sum = IntArray(4)
        for (l in 0 until lines) {
            val base = l * lineStep
            for (i in 0 until len) line[i] = px[base + i * step]
            sum.fill(0)
            for (j in 0..minOf(r, len - 1)) add(sum, line[j], 1)
            for (i in 0 until len) {
                val n = minOf(i + r, len - 1) - maxOf(i - r, 0) + 1
                px[base + i * step] = (sum[0] / n shl 24) or (sum[1] / n shl 16) or (sum[2] / n shl 8) or (sum[3] / n)
                if (i + r + 1 < len) add(sum, line[i + r + 1], 1)
                if (i - r >= 0) add(sum, line[i - r], -1)
            }
        }
    }

    private fun add(sum: IntArray, c: Int, sign: Int) {
        sum[0] += sign * (c ushr 24)
        sum[1] += sign * (c shr 16 and 0xFF)
        sum[2] += sign * (c shr 8 and 0xFF)
        sum[3] += sign * (c and 0xFF)
    }
}
