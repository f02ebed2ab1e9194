/*
 * Dialog base with no title bar and a transparent window background, plus a loading dialog built
 * in code. The loading dialog is a rounded, translucent black panel with a spinner above a white
 * message. LoadingDialog replaces its text on each show, and a tap outside does not cancel it.
 */
package com.veltanor.base.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.veltanor.base.utils.DisplayUtil

open class BaseDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    object AnimStyle {
        /**
         * Slide animation taken from the platform input-method style, for use with setAnimStyle.
         */
        const val BOTTOM = android.R.style.Animation_InputMethod
    }
}

internal class LoadingDialog(context: Context) : BaseDialog(context) {

    private val message = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        val padding = DisplayUtil.dpToPx(20)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                // Alpha 0xB3 is 179 out of 255, which is about 70% opaque black.
                setColor(0xB3000000.toInt())
                // The corner radius is half the padding: 20 dp of padding gives a 10 dp radius.
                cornerRadius = padding / 2f
            }
            addView(ProgressBar(context))
            addView(message)
        })
        setCanceledOnTouchOutside(false)
    }

    fun show(text: String) {
        message.text = text
        show()
    }
}
