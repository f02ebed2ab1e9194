/*
 * Defines the contract for the login service; extending IProvider lets ARouter create it and
 * return it by route path, as LoginServiceProvider does.
 */
package com.veltanor.common.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider

interface ILoginService : IProvider {
    fun login(context: Context)
    fun getOneKeyLoginLiveData(): LiveData<String>
    fun logout(context: Context, lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>)
    fun oneLoginSucceed()
    fun readPolicy(context: Context)
}
