/*
 * Renders a view into a bitmap and writes bitmaps to files.
 */
package com.veltanor.main.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

object ImageUtil {

    /**
     * Uses the view's current size, so the view must be laid out first; a width or height of 0
     * makes createBitmap throw.
     */
    fun viewToBitmap(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Writes [bitmap] to [file]; false when it could not be written. */
    fun save(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, recycle: Boolean): Boolean {
        val saved = runCatching { file.outputStream().use { bitmap.compress(format, 100, it) } }.getOrDefault(false)
        // Recycles even after a failed write, so the caller must not use the bitmap again when
        // recycle is true.
        if (recycle) bitmap.recycle()
        return saved
    }
}
