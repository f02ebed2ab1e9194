/*
 * Gson helpers. toJson leaves null fields out of its output.
 */
package com.veltanor.base.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder

fun gson(serializeNulls: Boolean): Gson =
    GsonBuilder().apply { if (serializeNulls) serializeNulls() }.create()

fun Any.toJson(): String = gson(false).toJson(this)
