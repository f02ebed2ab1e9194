package com.veltanor.bluetooth.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A ring filled clockwise from the top by progress out of its maximum. */
class CircularProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var max = 100f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8 * resources.displayMetrics.density
        color = 0xFF3683FB.toInt()
    }

    var progress = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun setProgressMax(max: Float) {
        this.max = max
        invalidate()
    }

    /** Steps straight to the value: the callers' ticks, a second apart, already move the ring by steps. */
    fun setProgressWithAnimation(progress: Float, duration: Int) {
        this.progress = progress
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, 360 * progress / max, false, paint)
    }
}
