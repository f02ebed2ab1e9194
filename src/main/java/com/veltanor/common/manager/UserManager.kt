/*
 * Keeps the user's phone and profile in the default MMKV store; the phone reads null until saved,
 * and the User is written as a Parcelable.
 */
package com.veltanor.common.manager

import com.tencent.mmkv.MMKV
import com.veltanor.common.model.User

object UserManager {
    val userPhone: String?
        get() = MMKV.defaultMMKV().decodeString("user_phone", null)

    fun saveUserInfo(user: User) {
        MMKV.defaultMMKV().encode("user_info", user)
    }

    fun saveUserPhone(phone: String?) {
        MMKV.defaultMMKV().encode("user_phone", phone)
    }
}
