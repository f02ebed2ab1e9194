/*
 * Stores one Boolean flag in the default MMKV store under "set_privacy"; it reads false until
 * saved.
 */
package com.veltanor.common.manager

import com.tencent.mmkv.MMKV

object PrivacyManager {
    val setPrivacy: Boolean
        get() = MMKV.defaultMMKV().decodeBool("set_privacy", false)

    fun saveSetPrivacy(value: Boolean) {
        MMKV.defaultMMKV().encode("set_privacy", value)
    }
}
