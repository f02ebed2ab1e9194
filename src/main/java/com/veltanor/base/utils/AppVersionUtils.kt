/*
 * Compares dotted version strings number by number and returns negative, zero or positive.
 */
package com.veltanor.base.utils

object AppVersionUtils {

    fun compareVersionNumbers(a: String, b: String): Int {
        // Missing or non-numeric parts count as 0. So "1.2" equals "1.2.0", and "1.10" is greater
        // than "1.9".
        val left = a.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val right = b.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
