package com.veltanor.login.login

import androidx.lifecycle.MutableLiveData
import com.veltanor.common.model.Tokenbean
import com.veltanor.network.manager.ApiManager
import com.veltanor.network.viewmodel.BaseViewModel

class LoginViewModel : BaseViewModel() {

    val loginLiveData = MutableLiveData<Tokenbean?>()

    /** A refused login toasts the server's message and posts null. */
    fun login(map: MutableMap<String, String>) = request(loginLiveData) { ApiManager.api.login(map) }
}
