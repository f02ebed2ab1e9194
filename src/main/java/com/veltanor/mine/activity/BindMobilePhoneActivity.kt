/*
 * Sends the trimmed text of etNewPhone to MineViewModel.resetPhone and waits on
 * resetPhoneLiveData. The loading view shown on click is hidden by the observer whatever the
 * outcome.
 */
package com.veltanor.mine.activity

import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.mine.databinding.ActivityBindMobilePhoneBinding
import com.veltanor.mine.viewmodel.MineViewModel

/** Shows the bound phone number and changes it to a new one. */
class BindMobilePhoneActivity : BaseMvvmActivity<ActivityBindMobilePhoneBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tvBindPhone.text = "当前绑定手机号：${intent.getStringExtra("userPhone").orEmpty()}"
        mBinding.tvComplete.onClick {
            showLoading()
            mViewModel.resetPhone(mBinding.etNewPhone.text.trim().toString())
        }
    }

    override fun initData() {
        mViewModel.resetPhoneLiveData.observe(this) {
            dismissLoading()
            // Null means the request failed. BaseViewModel has already shown its message, so the
            // screen stays open.
            it ?: return@observe
            Toaster.show("手机号修改成功")
            // Posts the response under the shared user-updated key for any observers, then closes.
            LiveDataBus.get().with("key_livedata_bus_upuser_succeed").postValue(it)
            finish()
        }
    }
}
