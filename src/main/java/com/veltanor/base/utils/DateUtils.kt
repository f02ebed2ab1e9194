/*
 * Parses "yyyy-MM-dd HH:mm:ss" strings in the device time zone and returns milliseconds, a date or
 * a time. Null or unparseable input gives 0 or an empty string. A new formatter is made for each
 * call, so no SimpleDateFormat instance is shared.
 */
package com.veltanor.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA)

    private fun parse(time: String?): Date? = time?.let { runCatching { format("yyyy-MM-dd HH:mm:ss").parse(it) }.getOrNull() }

    fun stringToTimeMillis(time: String?): Long = parse(time)?.time ?: 0L

    fun formatDate(time: String?): String = parse(time)?.let { format("yyyy-MM-dd").format(it) } ?: ""

    fun formatTime(time: String?): String = parse(time)?.let { format("HH:mm").format(it) } ?: ""
}
