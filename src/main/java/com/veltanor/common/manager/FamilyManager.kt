/*
 * Keeps the current family id and role in the default MMKV store; saving an id also posts it to
 * familyIdLiveData, so observers learn of the change.
 */
package com.veltanor.common.manager

import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV

object FamilyManager {
    val familyIdLiveData = MutableLiveData<String>()

    @get:JvmName("familyId")
    val familyId: String
        get() = MMKV.defaultMMKV().decodeString("family_id", "") ?: ""

    fun getFamilyId() = familyId

    val familyRole: String?
        get() = MMKV.defaultMMKV().decodeString("family_role", null)

    fun saveFamilyId(id: String) {
        MMKV.defaultMMKV().encode("family_id", id)
        // postValue allows saving from any thread; observers get the value later on the main
        // thread.
        familyIdLiveData.postValue(id)
    }

    fun saveFamilyRole(role: String?) {
        MMKV.defaultMMKV().encode("family_role", role)
    }
}
