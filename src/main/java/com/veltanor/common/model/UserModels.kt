/*
 * Data holders for sign-in, profile, app version and account replies. Tokenbean and User are
 * @Parcelize, so they can travel in Intents and Bundles, which is also how UserManager writes a
 * User to MMKV.
 */
package com.veltanor.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Tokenbean(val accessToken: String? = null) : Parcelable

@Parcelize
data class User(
    val id: String? = null,
    val phone: String? = null,
    val nickName: String? = null,
    val imageUrl: String? = null,
    val sex: Int? = null,
    val isLogOutApply: Boolean? = null
) : Parcelable

data class AppVersion(
    val version: String? = null,
    val forceFlag: Boolean? = null,
    val url: String? = null,
    val description: String? = null
)

data class WxBindbean(val type: String? = null, val bind: Boolean = false)

class WxCheckbean

class PhoneRegisterBean

data class CancelAccountWait(val cancelTime: String? = null)

data class UploadFilebean(val url: String? = null)
