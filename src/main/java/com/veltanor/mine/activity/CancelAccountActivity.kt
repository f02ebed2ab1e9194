/*
 * Displays the cancellation notice for the phone passed to start and, on confirm, sends that phone
 * to MineViewModel.cancelAccount. A non-null result replaces this screen with
 * CancelAccountWaitActivity; null leaves the form open once the loading view is hidden.
 */
package com.veltanor.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.mine.databinding.ActivityCancelAccountBinding
import com.veltanor.mine.viewmodel.MineViewModel

/** Applies for the account's cancellation, then shows the waiting screen. */
class CancelAccountActivity : BaseMvvmActivity<ActivityCancelAccountBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, which is both shown and sent.
        val phone = intent.getStringExtra("phone").orEmpty()
        mBinding.tvContent.text = "申请注销账号 $phone 后，账号将在 7 天后注销，其间可撤回申请。"
        mBinding.tvComplete.onClick {
            showLoading()
            mViewModel.cancelAccount(phone)
        }
    }

    override fun initData() {
        mViewModel.cancelAccountLiveData.observe(this) {
            dismissLoading()
            it ?: return@observe
            startActivity(Intent(this, CancelAccountWaitActivity::class.java))
            // Finishing keeps back navigation from returning to the form.
            finish()
        }
    }

    companion object {
        fun start(context: Context, phone: String?) {
            context.startActivity(Intent(context, CancelAccountActivity::class.java).putExtra("phone", phone))
        }
    }
}
