/*
 * ImageView helpers that load an image through Glide, either as it is or through
 * CircleBorderTransform with a white border.
 */
package com.veltanor.glide

import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.veltanor.glide.transformation.CircleBorderTransform

fun ImageView.setUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.setUrlCircle(url: String?) {
    // The border width is 2 dp converted to pixels, so a density of 3 gives 6 px.
    Glide.with(this).load(url).transform(CircleBorderTransform(2 * resources.displayMetrics.density, Color.WHITE)).into(this)
}

/**
 * Loads a drawable resource; an animated GIF plays.
 */
fun ImageView.setUrlGif(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(this)
}
