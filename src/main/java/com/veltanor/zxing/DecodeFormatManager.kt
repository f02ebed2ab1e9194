/*
 * Default decode hints: every zxing barcode format, the more thorough search, and UTF-8 text;
 * @JvmField exposes it to Java as a static field.
 */
package com.veltanor.zxing

import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType

object DecodeFormatManager {
    @JvmField
    val ALL_HINTS: Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to BarcodeFormat.values().toList(),
        DecodeHintType.TRY_HARDER to true,
        DecodeHintType.CHARACTER_SET to "UTF-8"
    )
}
