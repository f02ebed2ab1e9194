/*
 * Shows whether the account is bound to WeChat through a single switch and lets the user change
 * that. initData asks the view model for the bind list and sets the switch from the entry of type
 * "0". A click opens a bind or unbind dialog rather than flipping the switch itself. Binding sends
 * a WeChat auth request, and the code that comes back on "key_livedata_bus_code" is posted to
 * thirdLoginBind. Unbinding posts thirdLoginBind without a key. Loading is shown before each
 * request and dismissed by the matching LiveData.
 */
package com.veltanor.mine.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.log.LogUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.common.utils.WeChatLoginUtils
import com.veltanor.mine.databinding.ActivityThirdPartyAccountBinding
import com.veltanor.mine.dialog.WechatBindingDialog
import com.veltanor.mine.dialog.WechatUnbindDialog
import com.veltanor.mine.viewmodel.MineViewModel

class ThirdPartyAccountActivity : BaseMvvmActivity<ActivityThirdPartyAccountBinding, MineViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)
        initListener()
    }

    override fun initData() {
        showLoading()
        mViewModel.getWXBinds()
        // Only entries with type "0" change the switch. A null or empty list just hides the
        // loading view and leaves the switch as it was.
        mViewModel.wxBindsLiveData.observe(this) {
            dismissLoading()
            //微信第三方绑定
            it?.forEach {
                if ("0" == it.type) {
                    if (it.bind) {
                        mBinding.switchOn.isChecked = true
                        mBinding.switchOn.isSelected = true
                    } else {
                        mBinding.switchOn.isChecked = false
                        mBinding.switchOn.isSelected = false
                    }
                }
            }
        }
        mViewModel.thirdLoginBindLiveData.observe(this) {
            dismissLoading()
            it?.let {

            }
        }
        // Runs when the auth code arrives. The switch is turned on before the server answers, and
        // the map sends bindStatus "1" with the code as key.
        LiveDataBus.get().with("key_livedata_bus_code").observe(this, Observer {
            LogUtil.i("wxcode: $it")
            showLoading()
            mBinding.switchOn.isChecked = true
            mBinding.switchOn.isSelected = true
            val map = mutableMapOf<String, Any>()
            map["bindStatus"] = "1"
            map["type"] = "0"
            map["key"] = it
            mViewModel.thirdLoginBind(map)
        })
    }

    private fun initListener() {

        mBinding.switchOn.onClick {
            // A checked state here leads to the bind dialog. The switch is unchecked again so it
            // stays off until an auth code comes back on the bus.
            if (mBinding.switchOn.isChecked) {
                mBinding.switchOn.isChecked = false
                WechatBindingDialog.Builder(
                    this@ThirdPartyAccountActivity
                ) {
                    //绑定
                    WeChatLoginUtils(this@ThirdPartyAccountActivity).sendWeChatAuthRequest()
                }
                    .show()
            } else {
                // Likewise the switch is set back on. Only the unbind dialog's confirm action
                // turns it off and sends bindStatus "0" with no key.
                mBinding.switchOn.isChecked = true
                //解绑
                WechatUnbindDialog.Builder(
                    this
                ) {
                    //解绑
                    mBinding.switchOn.isChecked = false
                    mBinding.switchOn.isSelected = false
                    showLoading()
                    val map = mutableMapOf<String, Any>()
                    map["bindStatus"] = "0"
                    map["type"] = "0"
                    mViewModel.thirdLoginBind(map)
                }
                    .show()
            }
        }

    }
}
