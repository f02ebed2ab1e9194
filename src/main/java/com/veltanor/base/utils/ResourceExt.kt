/*
 * Colour and string lookups through the Application context, as top-level functions and Int
 * receivers. JvmName is required because the receiver forms would otherwise compile to the same
 * static signatures as the plain ones.
 */
package com.veltanor.base.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.veltanor.base.helper.ArrowAppHelper

fun getColorFromResource(@ColorRes id: Int): Int = ContextCompat.getColor(ArrowAppHelper.application, id)

@JvmName("colorOf")
fun Int.getColorFromResource(): Int = getColorFromResource(this)

fun getStringFromResource(@StringRes id: Int): String = ArrowAppHelper.application.getString(id)

@JvmName("stringOf")
fun Int.getStringFromResource(): String = getStringFromResource(this)
