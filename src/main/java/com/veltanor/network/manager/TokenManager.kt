/*
 * Keeps the auth token and a Tokenbean in the default MMKV store across launches; login state is
 * whether the stored token is non-empty.
 */
package com.veltanor.network.manager

import com.veltanor.common.model.Tokenbean
import com.tencent.mmkv.MMKV

object TokenManager {
    private var mmkv = MMKV.defaultMMKV()

    /**
     * 保存用户Token
     */
    fun saveToken(token: String?) {
        mmkv.encode("token", token)
    }

    /**
     * 保存用户tokenBean
     */
    fun saveTokenBean(tokenBean: Tokenbean?) {
        mmkv.encode("tokenBean", tokenBean)
    }

    /**
     * 获取用户Token
     */
    fun getToken(): String? {
        // Defaults to an empty string when no token was saved.
        return mmkv.decodeString("token", "")
    }

    /**
     * 获取用户tokenBean
     */
    fun getTokenBean(): Tokenbean? {
        return mmkv.decodeParcelable("tokenBean",Tokenbean::class.java)
    }

    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        return !getToken().isNullOrEmpty()
    }

    /**
     * 清除Token
     */
    fun clearToken() {
      // Stores an empty string rather than removing the key, which isLogin treats as logged out.
      mmkv.encode("token", "")
      saveToken("")
    }
}
