/*
 * Lets the user set a login password by typing it twice and sending both values to the view model.
 * Text changes in either field, debounced by 300 ms, toggle the confirm button's selected look,
 * but the click runs its own checks. A non-null reply from resetPassLiveData shows a success toast
 * and closes the screen.
 */
package com.veltanor.mine.activity

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.textChangeFlow
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.mine.databinding.ActivitySetLoginPasswordBinding
import com.veltanor.mine.viewmodel.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * @Description: 设置登录密码
 */
class SetLoginPasswordActivity : BaseMvvmActivity<ActivitySetLoginPasswordBinding, MineViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.white)
        window.navigationBarColor = getColorFromResource(R.color.white)
        initListener()
    }

    override fun initData() {
        // A null reply only hides the spinner and leaves the screen open for another try.
        mViewModel.resetPassLiveData.observe(this) {
            dismissLoading()
            it?.let {
                Toaster.show("密码设置成功！")
                finish()
            }
        }
    }

    private fun initListener() {
        setEditTextChange(mBinding.etSetPassword)
        setEditTextChange(mBinding.etSetPassword2)

        mBinding.tvSetPasswordOk.onClick {
            toChangePassword()
        }
    }

    /**
     * Both inputs are trimmed before the checks, so spaces alone count as empty. The checks run in
     * order (first field, second field, then equality) and stop at the first failure with a toast.
     */
    private fun toChangePassword() {
        val password1 = mBinding.etSetPassword.text?.trim()?.toString()
        val password2 = mBinding.etSetPassword2.text?.trim()?.toString()
        if (password1.isNullOrEmpty()) {
            Toaster.show("请输入登录密码!")
            return
        }
        if (password2.isNullOrEmpty()) {
            Toaster.show("请再次输入登录密码!")
            return
        }
        if (password1 != password2) {
            Toaster.show("请确定密码输入一致!")
            return
        }
        showLoading()
        // Both trimmed values are sent, and they are known to be equal at this point.
        val map = mapOf("pass" to password1, "comfrimPass" to password2)
        mViewModel.resetPass(map)
    }


    private fun updateConfirmState() {
        // Reads the untrimmed text, so a field holding only spaces marks the button selected even
        // though toChangePassword rejects it.
        val hasPassword = mBinding.etSetPassword.text.toString().isNotEmpty()
        val hasPassword2 = mBinding.etSetPassword2.text.toString().isNotEmpty()

        mBinding.tvSetPasswordOk.isSelected = hasPassword && hasPassword2
    }

    private fun setEditTextChange(editText: EditText) {
        // flowOn moves only the upstream text flow to IO; onEach runs in lifecycleScope's context,
        // where the views are read, and collection stops when the activity is destroyed.
        editText.textChangeFlow().debounce(300).flowOn(Dispatchers.IO)
            .onEach {
                updateConfirmState()
            }.launchIn(lifecycleScope)
    }
}
