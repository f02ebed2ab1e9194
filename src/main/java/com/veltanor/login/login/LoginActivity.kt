/*
 * Runs the phone-and-password login screen. Text-change flows and the agreement checkbox keep the
 * login button's selected look in step with the inputs. A tap on the button checks the fields,
 * asks for consent through PrivacyDialog when the box is unticked, and then hands a phone/password
 * map to LoginViewModel.login. The result comes back through loginLiveData: a non-null value is
 * stored via TokenManager, posted on the LiveDataBus token key, and closes the screen. Any post to
 * that same key from anywhere also closes it.
 */
package com.veltanor.login.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.textChangeFlow
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.log.LogUtil
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.base.utils.getStringFromResource
import com.veltanor.base.utils.ViewUtils
import com.veltanor.common.provider.MainServiceProvider
import com.veltanor.login.R
import com.veltanor.login.databinding.ActivityLoginBinding
import com.veltanor.network.manager.TokenManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LoginActivity : BaseMvvmActivity<ActivityLoginBinding, LoginViewModel>() {
    /**
     * Starts true to match the PasswordTransformationMethod set in initView.
     * togglePasswordVisibility flips it and swaps the icon and transformation together, so the
     * three stay in step.
     */
    private var isPasswordHidden = true

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.veltanor.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.veltanor.common.R.color.white)
        initAgreement()
        initListener()
        // Rounds the button corners with a 25 dp radius, converted to pixels for the current
        // screen density.
        ViewUtils.setClipViewCornerRadius(mBinding.tvLogin, DisplayUtil.dpToPx(25))
        mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    override fun initData() {
        // A null result only dismisses the loading dialog shown in login and leaves the screen
        // open for another try. A non-null one saves the token and the whole bean, closes the
        // verification SDK's auth screen, broadcasts the token and finishes.
        mViewModel.loginLiveData.observe(this) {
            dismissLoading()
            it?.let {
                TokenManager.saveToken(it.accessToken)
                TokenManager.saveTokenBean(it)
                JVerificationInterface.dismissLoginAuthActivity()
                Toaster.show(R.string.success_login)
                // Observers of this key elsewhere learn of the new token. The observer registered
                // just below in this activity receives it as well.
                LiveDataBus.get().with("key_livedata_bus_token_succeed").postValue(it.accessToken)
                finish()
            }
        }
        // Closes this screen whenever any value is posted under this key, including posts from
        // other screens. The payload is typed Any and is only logged.
        LiveDataBus.get().with("key_livedata_bus_token_succeed")
            .observe(this) { token: Any ->
                LogUtil.i("token: $token")
                finish()
            }
    }

    private fun initListener() {
        mBinding.ivItemCheckPassword.onClick {
            togglePasswordVisibility()
        }
        mBinding.tvLogin.onClick {
            toLogin()
        }

        setEditTextChange(mBinding.etPhone)
        setEditTextChange(mBinding.etPassword)

        // The checkbox is not covered by the text flows, so ticking or unticking it has to re-run
        // the check itself.
        mBinding.cbAgreement.setOnCheckedChangeListener { _, _ -> updateLoginState() }
    }

    private fun togglePasswordVisibility() {
        isPasswordHidden = !isPasswordHidden
        if (isPasswordHidden) {
            mBinding.ivItemCheckPassword.setImageResource(com.veltanor.common.R.mipmap.ic_bluetooth_pass_closed)
            mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            mBinding.etPassword.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            mBinding.ivItemCheckPassword.setImageResource(com.veltanor.common.R.mipmap.ic_bluetooth_pass_open)
        }
        // Puts the cursor after the last character so that typing continues at the end after the
        // switch.
        mBinding.etPassword.setSelection(mBinding.etPassword.length())
    }

    private fun updateLoginState() {
        val phone = mBinding.etPhone.text.toString()
        val password = mBinding.etPassword.text.toString()
        // This only changes the button's look: its click still always goes to toLogin, which
        // validates again. For example, 10 digits with a password and a ticked box leave it
        // unselected, because the phone must be exactly 11 characters here.
        mBinding.tvLogin.isSelected =
            phone.isNotEmpty() && phone.length == 11 && password.isNotEmpty() && mBinding.cbAgreement.isChecked
    }

    private fun setEditTextChange(editText: EditText) {
        // Each keystroke restarts the 300 ms wait, so updateLoginState runs once after typing
        // pauses. flowOn affects only upstream operators, so onEach runs in lifecycleScope's
        // context, and collection stops when the activity is destroyed.
        editText.textChangeFlow()
            .debounce(300L)
            .flowOn(Dispatchers.IO)
            .onEach { updateLoginState() }
            .launchIn(lifecycleScope)
    }

    private fun toLogin() {
        // Whitespace is trimmed first, so a password of only spaces counts as empty. The phone
        // check below rejects only lengths under 11, so 11 or more characters pass.
        val phone: String? = mBinding.etPhone.text?.trim()?.toString()
        val password: String? = mBinding.etPassword.text?.trim()?.toString()
        if (phone.isNullOrEmpty() || phone.length < 11) {
            Toaster.show(getStringFromResource(R.string.error_phone_number))
            return
        }
        if (password.isNullOrEmpty()) {
            Toaster.show(R.string.error_input_password)
            return
        }
        // Without consent the request is deferred to the dialog's callback, which ticks the box
        // and then logs in. Returning here keeps a second request from being sent.
        if (!mBinding.cbAgreement.isChecked) {
            PrivacyDialog.Builder(this@LoginActivity) {
                mBinding.cbAgreement.isChecked = true
                login(phone, password)
            }.show()
            return
        }
        login(phone, password)
    }

    private fun login(phone: String, password: String) {
        showLoading()
        val map = mutableMapOf<String, String>()
        map["phone"] = phone
        map["password"] = password
        mViewModel.login(map)
    }

    private fun initAgreement() {
        val agreement = getStringFromResource(R.string.login_agreement2)
        try {
            // Needed so that the ClickableSpans set below receive taps on the checkbox label.
            mBinding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
            val style = SpannableStringBuilder(agreement)
            val agreement1 = getStringFromResource(R.string.login_privacy_agreement)
            val agreement2 = getStringFromResource(R.string.login_user_agreement)

            // The span range comes from indexOf. If a link string is missing from the label, the
            // start is -1 and setSpan throws, which lands in the catch block below.
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (widget as TextView).highlightColor = getColorFromResource(com.veltanor.common.R.color.transparent)
                    // ArrowAppHelper.isTest picks the test host or the production host. The same
                    // page path is then appended for either one.
                    val url = (if (ArrowAppHelper.isTest()) "https://uat.portal.example" else "https://portal.example") +
                        "/h5/agreement/app/privacy-policy.html"
                    MainServiceProvider.toArticleDetail(
                        this@LoginActivity,
                        url,
                        "隐私条款"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Colours the link text and removes the default underline and shadow.
                    ds.color = getColorFromResource(com.veltanor.common.R.color.color_3683FB)
                    ds.isUnderlineText = false//下划线
                    ds.clearShadowLayer()//清除阴影
                }
            }, style.indexOf(agreement1), style.indexOf(agreement1) + agreement1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            style.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (widget as TextView).highlightColor = getColorFromResource(com.veltanor.common.R.color.transparent)
                    val url = (if (ArrowAppHelper.isTest()) "https://uat.portal.example" else "https://portal.example") +
                        "/h5/agreement/app/user-policy.html"
                    MainServiceProvider.toArticleDetail(this@LoginActivity, url, "用户协议")
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = getColorFromResource(com.veltanor.common.R.color.color_3683FB)
                    ds.isUnderlineText = false//下划线
                    ds.clearShadowLayer()//清除阴影
                }
            }, style.indexOf(agreement2), style.indexOf(agreement2) + agreement2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // SPANNABLE keeps the spans attached to the checkbox text.
            mBinding.cbAgreement.setText(style, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            LogUtil.e(e)
            // If anything above fails, the label falls back to plain text with no links.
            mBinding.cbAgreement.text = agreement
        }
    }

}
