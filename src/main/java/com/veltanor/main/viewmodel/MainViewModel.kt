/*
 * Main-screen requests. appVersion and getUsers post their result, or null after a toast, to their
 * LiveData; ping and jpushToken only fire the call.
 */
package com.veltanor.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.AppVersion
import com.veltanor.common.model.User
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel() {

    val appVersionLiveData = MutableLiveData<AppVersion?>()

    val userLiveData = MutableLiveData<User?>()

    fun appVersion() = request(appVersionLiveData) { ApiManager.api.appVersion("0") }

    fun getUsers() = request(userLiveData) { ApiManager.api.getQueryUser() }

    /** Keep-alive: failures are left to the next round. */
    fun ping() = launchUI({ _, _ -> }) { ApiManager.api.ping() }

    /**
     * The empty error lambda drops any failure silently: there is no toast and no LiveData update.
     */
    fun jpushToken(params: Map<String, String>) = launchUI({ _, _ -> }) { ApiManager.api.jpushToken(params) }
}
