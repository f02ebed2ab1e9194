/*
 * Shrinks a source bitmap by the sampling factor, blurs the small copy with RenderScript, and
 * falls back to FastBlur when RenderScript throws. equals, hashCode and the disk cache key are all
 * built from radius and sampling, so two instances with the same pair share cached results.
 */
package com.veltanor.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException
import com.veltanor.glide.blur.FastBlur
import com.veltanor.glide.blur.RSBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import java.security.MessageDigest

class BlurTransformation @JvmOverloads constructor(
    private val radius: Int = MAX_RADIUS,
    private val sampling: Int = DEFAULT_DOWN_SAMPLING
) : BitmapTransformation() {

    @Override
    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output size comes from the source size divided by sampling, not from outWidth and
        // outHeight; with sampling 4, a 400x300 source gives a 100x75 bitmap.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        val bitmap: Bitmap = pool[scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888]
        setCanvasBitmapDensity(toTransform, bitmap)
        val canvas = Canvas(bitmap)
        // Scaling by 1/sampling makes the full-size draw at the origin land exactly on the smaller
        // bitmap: 400 px times 0.25 fills 100 px. The bitmap filter flag smooths the downscale.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(toTransform, 0f, 0f, paint)
        return try {
            RSBlur.blur(context, bitmap, radius)
        } catch (e: RSRuntimeException) {
            /* 当前设备不支持RenderScript时使用 */
            FastBlur.blur(bitmap, radius, true)
        }
    }

    @Override
    override fun toString(): String {
        return "BlurTransformation(radius=$radius, sampling=$sampling)"
    }

    @Override
    override fun equals(other: Any?): Boolean {
        return other is BlurTransformation
                && other.radius  == radius
                && other.sampling == sampling
    }

    @Override
    override fun hashCode(): Int {
        return -1190085729 + radius * 1000 + sampling * 10
    }

    @Override
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        //磁盘缓存Key
        messageDigest.update((ID + radius + sampling).toByteArray(CHARSET))
    }

    companion object {
        private const val VERSION = 1
        private const val ID = "com.sum.glide.transformation.BlurTransformation.$VERSION"
        private const val MAX_RADIUS = 25
        private const val DEFAULT_DOWN_SAMPLING = 1
    }
}
