/*
 * Implements the app's login service and registers it under a route path, so other modules can
 * reach it by that string instead of importing this class. The screen methods start the login or
 * privacy policy activity from the caller's context with an explicit intent. One-key login state
 * comes from LoginOneKey, and closing the carrier authorization page goes through the
 * JVerification SDK.
 */
package com.veltanor.login.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import com.veltanor.common.service.ILoginService
import com.veltanor.login.control.LoginOneKey
import com.veltanor.login.login.LoginActivity
import com.veltanor.login.policy.PrivacyPolicyActivity
import org.json.JSONObject

/**
 * Other modules look this service up by the path string, so renaming the path breaks every caller
 * that still uses the old one.
 */
@Route(path = "/login/service/LoginService")
class LoginService : ILoginService {

    private var finishPrelogin = true

    override fun init(context: Context?) {

    }

    override fun login(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        context.startActivity(intent)
    }

    //预取号
    private fun preLogin(context: Context) {
        if (JVerificationInterface.isInitSuccess()) {
            finishPrelogin = false
            JVerificationInterface.preLogin(
                context,
                5000,
                object : PreLoginListener() {
                    override fun onResult(code: Int, content: String, operatorReturn: JSONObject) {
                        finishPrelogin = true
                    }
                },
            )
        }
    }

    override fun getOneKeyLoginLiveData(): LiveData<String> {
        // Returns LoginOneKey's LiveData object directly, so observers here see the same values
        // LoginOneKey posts.
        return LoginOneKey.getOneKeyLoginLiveData()
    }

    override fun logout(context: Context, lifecycleOwner: LifecycleOwner?, observer: Observer<Boolean>) {

    }

    override fun oneLoginSucceed() {
        // Closes the SDK's one-key authorization page; callers reach this after they have handled
        // a successful login.
        JVerificationInterface.dismissLoginAuthActivity()
    }

    /**
     * Opens the same screen as PrivacyPolicyActivity.start, so either entry point can be used.
     */
    override fun readPolicy(context: Context) {
        val intent = Intent(context, PrivacyPolicyActivity::class.java)
        context.startActivity(intent)
    }

}
