/*
 * Clips a view to a rounded rectangle; a null view is ignored.
 */
package com.veltanor.base.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

object ViewUtils {

    fun setClipViewCornerRadius(view: View?, radius: Int) {
        view ?: return
        view.outlineProvider = object : ViewOutlineProvider() {
            // Width and height are read each time the outline is built, so the shape follows later
            // size changes.
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
        view.clipToOutline = true
    }
}
