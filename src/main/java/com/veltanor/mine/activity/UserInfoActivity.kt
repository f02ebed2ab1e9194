/*
 * Shows the signed-in user's profile and lets the user edit nickname and sex, or open the screens
 * for avatar, phone, password, WeChat binding and account cancellation. initData requests the
 * user, and each userLiveData result is stored in userBean, saved through UserManager and drawn by
 * setUserInfo. A successful update is broadcast on "key_livedata_bus_upuser_succeed" and the user
 * is fetched again. This screen also observes that key, so updates made on other screens refresh
 * it too. A "key_livedata_bus_log_out" event closes the screen.
 */
package com.veltanor.mine.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.common.R
import com.veltanor.common.manager.UserManager
import com.veltanor.common.model.User
import com.veltanor.glide.setUrlCircle
import com.veltanor.mine.databinding.ActivityUserInfoBinding
import com.veltanor.mine.dialog.ChooseSexDialog
import com.veltanor.mine.dialog.EditNicknameDialog
import com.veltanor.mine.viewmodel.MineViewModel

class UserInfoActivity : BaseMvvmActivity<ActivityUserInfoBinding, MineViewModel>() {

    /**
     * Holds the latest user from userLiveData. It stays null until the first result, so clicks
     * made before then pass null ids, URLs and phone numbers to the next screen.
     */
    private var userBean: User? = null

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(R.color.color_F6F6F6)
        window.navigationBarColor = getColorFromResource(R.color.color_F6F6F6)
        initListener()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.getUsers()
        LiveDataBus.get().with("key_livedata_bus_upuser_succeed").observe(this) {
            mViewModel.getUsers()
        }

        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this) {
            finish()
        }

        mViewModel.userLiveData.observe(this) {
            dismissLoading()
            if (it != null) {
                this.userBean = it
                setUserInfo(it)
            }
        }

        // A null result only hides the loading view; it triggers no broadcast and no refetch.
        mViewModel.updateUserLiveData.observe(this) {
            dismissLoading()
            it?.let {
                LiveDataBus.get().with("key_livedata_bus_upuser_succeed").postValue(it)
                //重新获取用户信息
                mViewModel.getUsers()
            }
        }
        LiveDataBus.get().with("key_livedata_bus_log_out").observe(this, Observer {
            finish()
        })
    }

    /**
     * Saves the user and phone through UserManager before drawing. A null imageUrl is passed as an
     * empty string. Sex 1 and 2 map to the male and female labels, and any other value shows as
     * not set. The mask replaces characters 3 to 6, so 13812345678 is shown as 138****5678.
     */
    private fun setUserInfo(user: User?) {
        if (user != null) {
            UserManager.saveUserInfo(user)
            UserManager.saveUserPhone(user.phone)
            mBinding?.ivUserHead?.setUrlCircle(user.imageUrl ?: "")
            mBinding?.tvUserName?.text = user.nickName

            when (user.sex) {
                1 -> mBinding?.tvUserSex?.text = "男"
                2 -> mBinding?.tvUserSex?.text = "女"
                else -> mBinding?.tvUserSex?.text = "未设置"
            }

            // Mask the middle digits; numbers too short to mask are shown as they are
            mBinding?.tvUserPhone?.text = user.phone?.let { phone ->
                if (phone.length < 7) phone
                else phone.replaceRange(3, 7, "****")
            }
        }
    }

    private fun initListener() {
        mBinding.clUserHead.onClick {
            val intent = Intent(this, ChangeTheAvatarActivity::class.java)
            intent.putExtra("userid", userBean?.id)
            intent.putExtra("userurl", userBean?.imageUrl)
            startActivity(intent)
        }

        mBinding.clUserName.onClick {
            showNicknameDialog()
        }

        mBinding.clUserSex.onClick {
            showSelectSexDialog()
        }

        mBinding.clUserPhone.onClick {
            val intent = Intent(this, BindMobilePhoneActivity::class.java)
            intent.putExtra("userPhone", userBean?.phone)
            startActivity(intent)
        }

        mBinding.clUserPassword.onClick {
            startActivity(Intent(this, SetLoginPasswordActivity::class.java))
        }

        mBinding.clUserWx.onClick {
            startActivity(Intent(this, ThirdPartyAccountActivity::class.java))
        }

        mBinding.tvItemConfirmCancellation.onClick {
            CancelAccountActivity.start(this, userBean?.phone)
        }
    }

    private fun showNicknameDialog() {
        EditNicknameDialog.Builder(this)
            .setOnNicknameCall { nickname ->
                showLoading()
                // Only the changed field is sent. The result arrives on updateUserLiveData, which
                // hides the loading view.
                val map = mutableMapOf<String, String>()
                map["nickName"] = nickname
                mViewModel.updateUser(map)
            }
            .show()
    }

    private fun showSelectSexDialog() {
        // The current sex is passed as text, so a missing user or a null sex reaches the dialog as
        // the string "null".
        ChooseSexDialog.Builder(this, (userBean?.sex).toString())
            .setOnSexChooseCall { sex ->
                showLoading()
                val map = mutableMapOf<String, String>()
                map["sex"] = sex
                mViewModel.updateUser(map)
            }
            .show()
    }
}
