/*
 * Checks the Glide helpers and transformations: the ImageView extensions loading server images
 * into sized views, BlurTransformation falling back to FastBlur when RenderScript.create throws,
 * and CircleBorderTransform's square output and its equality, which the caches use. NoRenderScript
 * is a Robolectric shadow installed only on the blur test through @Config.
 */
package com.veltanor.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.RSRuntimeException
import android.renderscript.RenderScript
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.veltanor.glide.blur.FastBlur
import com.veltanor.glide.transformation.BlurTransformation
import com.veltanor.glide.transformation.CircleBorderTransform
import com.veltanor.stub.server.StandInServer
import com.veltanor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A device without RenderScript (Robolectric's own RenderScript accepts the calls and leaves the pixels). */
@Implements(RenderScript::class)
class NoRenderScript {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): RenderScript = throw RSRuntimeException("no RenderScript")
    }
}

class GlideTest : ServerTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val black = 0xFF000000.toInt()

    /**
     * Each pixel's colour comes from its column, index % w; the copy makes the bitmap mutable.
     */
    private fun bitmap(w: Int, h: Int, color: (Int) -> Int) =
        Bitmap.createBitmap(IntArray(w * h) { color(it % w) }, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)

    /**
     * Assumes the view holds a BitmapDrawable and returns its width and height.
     */
    private fun ImageView.bitmap() = (drawable as BitmapDrawable).bitmap.let { it.width to it.height }

    @Test
    fun helpersLoadServedImagesIntoViews() {
        val activity = launch(FragmentActivity::class.java)
        val views = List(3) { ImageView(activity) }
        // Each view is laid out at 200 x 100.
        activity.setContentView(LinearLayout(activity).apply { views.forEach { addView(it, ViewGroup.LayoutParams(200, 100)) } })
        views[0].setUrl("${StandInServer.base}/files/guide.png")
        views[1].setUrlCircle("${StandInServer.base}/files/guide.png")
        views[2].setUrlGif(R.drawable.selector_scan_flashlight)
        idle { views.all { it.drawable != null } }
        assertEquals(150 to 100, views[0].bitmap())
        // The plain load comes out 150 x 100, the circle load a square 100 x 100.
        assertEquals(100 to 100, views[1].bitmap())
    }

    @Test
    @Config(shadows = [NoRenderScript::class])
    fun blurFallsBackToFastBlurAndCircleBorderIsSquare() {
        val pool = Glide.get(app).bitmapPool
        // The left 20 columns are black and the right 20 are white (-1).
        val src = bitmap(40, 20) { x -> if (x < 20) black else -1 }
        val blurred = BlurTransformation(4, 2).transform(app, BitmapResource.obtain(src, pool)!!, 40, 20).get()
        // A 40 x 20 source comes out 20 x 10, half on each side.
        assertEquals(20 to 10, blurred.width to blurred.height)

        val edge = FastBlur.blur(src, 3, false)
        assertEquals(40 to 20, edge.width to edge.height)
        // The source keeps its white pixel, so the blurred pixels are in edge, not in src.
        assertEquals(-1, src.getPixel(20, 5))
        assertNotEquals(-1, edge.getPixel(20, 5))
        // Columns 19 and 20 sit on each side of the edge; after a radius-3 blur both have mixed.
        assertNotEquals(black, edge.getPixel(19, 5))

        val circle = CircleBorderTransform(4f, 0xFFFF0000.toInt()).transform(app, BitmapResource.obtain(bitmap(60, 30) { -1 }, pool)!!, 60, 30).get()
        // 60 x 30 becomes 30 x 30, the shorter side.
        assertEquals(30 to 30, circle.width to circle.height)
        // the caches keep a bordered circle apart from a plain one and from another border
        assertEquals(CircleBorderTransform(4f, -1), CircleBorderTransform(4f, -1))
        assertNotEquals(CircleBorderTransform(4f, -1), CircleCrop())
        assertNotEquals(CircleBorderTransform(4f, -1), CircleBorderTransform(2f, -1))
    }
}
