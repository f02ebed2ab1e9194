/*
 * Loads the pending cancellation on start and shows its cancelTime. Withdrawing goes through a
 * dialog and then MineViewModel.recallCancelAccount; success toasts and closes, while a null
 * result only hides the loading view.
 */
package com.veltanor.mine.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.mine.databinding.ActivityCancelAccountWaitBinding
import com.veltanor.mine.dialog.LogoutTipsDialog
import com.veltanor.mine.viewmodel.MineViewModel

/** The account is being cancelled: shows the date it ends and lets the user withdraw the application. */
@Route(path = "/mine/activity/CancelAccountWaitActivity")
class CancelAccountWaitActivity : BaseMvvmActivity<ActivityCancelAccountWaitBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tvItemWithdrawAnApplication.onClick {
            // Loading and the recall request run only inside the callback passed to
            // LogoutTipsDialog.Builder, not directly on the tap.
            LogoutTipsDialog.Builder(this) {
                showLoading()
                mViewModel.recallCancelAccount()
            }.show()
        }
    }

    override fun initData() {
        mViewModel.cancelAccountWaitLiveData.observe(this) {
            // A failed load posts null, which shows the sentence with an empty date.
            mBinding.tvAccountDate.text = "账号将于 ${it?.cancelTime.orEmpty()} 注销"
        }
        mViewModel.recallCancelAccountLiveData.observe(this) {
            dismissLoading()
            it ?: return@observe
            Toaster.show("已撤回注销申请")
            finish()
        }
        mViewModel.getCancelAccountWait()
    }
}
