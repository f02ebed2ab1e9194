/*
 * Sends a join-member request through a lazily built repository and reports the outcome on one
 * LiveData: "succeed" on success, or null after the error message is toasted.
 */
package com.veltanor.zxing.viewmode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltanor.base.toast.Toaster
import com.veltanor.network.viewmodel.BaseViewModel

class ZxingViewModel : BaseViewModel() {

    val zxingRepository by lazy { ZxingRepository() }

    val joinMemberLiveData = MutableLiveData<Any?>()

    /**
     * Every call returns the same LiveData, so observers attached after an earlier call also
     * receive later results.
     */
    fun joinMember(hashMap: Map<String, Any>): LiveData<Any?> {
        launchUI({ _, message ->
            Toaster.show(message)
            joinMemberLiveData.value = null
        }, {
            zxingRepository.joinMember(hashMap)
            joinMemberLiveData.value = "succeed"
        })
        return joinMemberLiveData
    }

}
