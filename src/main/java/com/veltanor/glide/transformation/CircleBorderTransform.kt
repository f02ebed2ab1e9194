/*
 * Crops a bitmap to a circle through Glide's CircleCrop, then strokes a ring of the given width
 * and color along its edge. The paint is set up once in init and reused by every transform call.
 */
package com.veltanor.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.security.MessageDigest
import java.util.Objects

class CircleBorderTransform(private val borderWidth: Float, private val borderColor: Int) : CircleCrop() {

    private var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val dstBitmap = super.transform(pool, toTransform, outWidth, outHeight)
        val canvas = Canvas(dstBitmap)
        // The stroke is centered on the circle's path, so pulling the radius in by half the width
        // keeps the ring inside the bitmap: a 100x100 bitmap with width 4 gives radius 48 and a
        // stroke from 46 to 50.
        canvas.drawCircle(
            (dstBitmap.width / 2).toFloat(), (dstBitmap.height / 2).toFloat(),
            Math.min(dstBitmap.width, dstBitmap.height) / 2 - borderWidth / 2, borderPaint
        )
        // Detaches the canvas so the returned bitmap is no longer its drawing target.
        canvas.setBitmap(null)
        return dstBitmap
    }

    // Glide's caches tell transformations apart by these, so the border takes part in them.
    override fun equals(other: Any?): Boolean {
        return other is CircleBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return Objects.hash(ID, borderWidth, borderColor)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + borderWidth + borderColor).toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID = "com.veltanor.glide.transformation.CircleBorderTransform"
    }
}
