/*
 * Gives the rest of the app the login service without a direct dependency, looking it up by
 * ARouter route path.
 */
package com.veltanor.common.provider

import android.content.Context
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.veltanor.common.service.ILoginService

object LoginServiceProvider {
    /**
     * Each read does a new ARouter lookup and cast, so no reference to the service is kept.
     */
    private val service: ILoginService
        get() = ARouter.getInstance().build("/login/service/LoginService").navigation() as ILoginService

    val oneKeyLoginLiveData: LiveData<String>
        get() = service.getOneKeyLoginLiveData()

    fun login(context: Context) = service.login(context)

    fun oneLoginSucceed() = service.oneLoginSucceed()
}
