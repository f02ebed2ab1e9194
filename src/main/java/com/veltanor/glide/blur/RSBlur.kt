/*
 * Blurs a bitmap in place with the RenderScript intrinsic blur. The bitmap is wrapped in an input
 * allocation, blurred into an output allocation of the same type, and copied back over the source,
 * which is then returned. RenderScript objects are released in the finally block, so they are
 * freed even when a step throws. The exception still reaches the caller, where BlurTransformation
 * catches it.
 */
package com.veltanor.glide.blur

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**RenderScript 模糊
 * */
object RSBlur {

    /**[bitmap] 源位图会被修改
     * [radius] 模糊半径
     * */
    @Throws(RSRuntimeException::class)
    fun blur(context: Context?, bitmap: Bitmap, radius: Int): Bitmap {
        var rs: RenderScript? = null
        var input: Allocation ?= null
        var output: Allocation ?= null
        var blur: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(context)
            rs.messageHandler = RenderScript.RSMessageHandler()
            input = Allocation.createFromBitmap(
                rs,
                bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            output = Allocation.createTyped(rs, input!!.type)
            // U8_4 means four unsigned bytes per pixel, which matches the ARGB_8888 bitmaps that
            // BlurTransformation passes in.
            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            blur!!.setInput(input)
            blur.setRadius(radius.toFloat())
            blur.forEach(output)
            output.copyTo(bitmap)
        } finally {
            rs?.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts()
                } else {
                    destroy()
                }
            }
            input?.destroy()
            output?.destroy()
            blur?.destroy()
        }
        return bitmap
    }
}
