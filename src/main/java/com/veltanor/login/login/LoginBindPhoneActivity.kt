/*
 * Gives a way over to LoginActivity and watches LoginViewModel's loginLiveData, closing with a
 * success toast once a non-null result arrives.
 */
package com.veltanor.login.login

import android.content.Intent
import android.os.Bundle
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.textChangeFlow
import com.veltanor.base.toast.Toaster
import com.veltanor.login.R
import com.veltanor.login.databinding.ActivityLoginBindPhoneBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginBindPhoneActivity : BaseMvvmActivity<ActivityLoginBindPhoneBinding, LoginViewModel>() {
    private var isPasswordHidden = true

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
    }

    override fun initData() {
        // Unlike LoginActivity, a non-null result here only shows the toast and finishes, with no
        // token saved or broadcast. A null result just dismisses the loading dialog and keeps the
        // screen open.
        mViewModel.loginLiveData.observe(this) {
            dismissLoading()
            it?.let {
                Toaster.show(R.string.success_login)
                finish()
            }
        }
    }

    private fun initListener() {
        // Opens the login screen on top; this screen stays in the back stack.
        mBinding.tvOtherLogin.onClick {
            startActivity(Intent(this@LoginBindPhoneActivity, LoginActivity::class.java))
        }
    }

    private fun setEditTextChange(editText: EditText) {
        editText.textChangeFlow()
            .debounce(300L)
            .flowOn(Dispatchers.IO)
            .onEach { updateLoginState() }
            .launchIn(lifecycleScope)
    }

    private fun toLogin() {
        showLoading()
    }

    private fun updateLoginState() {

    }

}
