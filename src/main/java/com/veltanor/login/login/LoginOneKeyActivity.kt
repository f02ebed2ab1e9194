/*
 * Shows a one-key phone-number login screen built on the JVerification SDK, with a linked
 * agreement checkbox and a button that opens the ordinary login screen. Startup sets up the
 * agreement text, wires the clicks, initialises the SDK and then attempts a prelogin. The
 * prelogin's progress is kept in finishPrelogin, which is read when the one-key button is tapped
 * and again in loginAuth. loginAuth styles the SDK auth page through setUIConfig before opening
 * it. The activity closes itself when the view model publishes a non-null login result or when the
 * token-succeed bus event arrives.
 */
package com.veltanor.login.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.PrivacyBean

import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.log.LogUtil
import com.veltanor.base.toast.Toaster
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.base.utils.getStringFromResource
import com.veltanor.login.R
import com.veltanor.login.control.LoginOneKey
import com.veltanor.login.databinding.ActivityLoginOneKeyBinding
import com.veltanor.login.policy.PrivacyPolicyActivity

import org.json.JSONObject

class LoginOneKeyActivity :
    BaseMvvmActivity<ActivityLoginOneKeyBinding, LoginViewModel>() {

    /**
     * True means no prelogin is pending. It starts true so the one-key path is not blocked when no
     * prelogin was started. It drops to false while preLogin waits and returns to true on any
     * result code, success or failure.
     */
    private var finishPrelogin = true

    override fun initView(savedInstanceState: Bundle?) {
        initAgreement()
        initListener()
        //初始化认证
        JVerificationInterface.init(this) { code, message ->
            Log.i(TAG, "initView: $code-------------$message")
        }
        JVerificationInterface.setDebugMode(true)
        // preLogin runs right after init without waiting for the init callback, so it only does
        // work if isInitSuccess already reports true at that moment.
        preLogin()
    }

    private fun preLogin() {
        // If the SDK is not initialised, nothing is requested and finishPrelogin keeps its current
        // value.
        if (JVerificationInterface.isInitSuccess()) {
            finishPrelogin = false

            JVerificationInterface.preLogin(this, 5000, object : PreLoginListener() {
                override fun onResult(code: Int, message: String, operatorReturn: JSONObject) {
                    // This is set whatever the code is, so a failed prelogin still unblocks
                    // loginAuth and the value passed to LoginOneKey.init.
                    finishPrelogin = true
                }
            })
        }
    }

    override fun initData() {
        // Loading is dismissed on every emission. Only a non-null result counts as a successful
        // login: it shows the success toast and closes the screen, while null just ends the
        // spinner.
        mViewModel.loginLiveData.observe(this) {
            dismissLoading()
            it?.let {
                Toaster.show(R.string.success_login)
                finish()
            }
        }

        // Any component that posts on this bus key closes this screen too, and the payload is
        // ignored.
        LiveDataBus.get().with("key_livedata_bus_token_succeed").observe(this) {
            LogUtil.i("token succeed")
            finish()
        }
    }

    private fun initListener() {
        mBinding.tvOneKeyLogin.onClick {
            // finishPrelogin is read at tap time, so a tap during a pending prelogin passes false.
            LoginOneKey.init(this, finishPrelogin)
        }
        mBinding.tvOtherLogin.onClick {
            // This screen stays open here and closes later only through the observers in initData.
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    private fun toLogin() {
        // The agreement box must be ticked before anything else happens; otherwise only the hint
        // toast appears.
        if (!mBinding.cbAgreement.isChecked) {
            Toaster.show(R.string.tips_read_user_agreement)
            return
        }



        // The matching dismissLoading call is in the loginLiveData observer.
        showLoading()

    }

    private fun initAgreement() {
        val string = getStringFromResource(R.string.login_agreement)
        try {
            // Without LinkMovementMethod the ClickableSpans below would be drawn but would never
            // receive taps.
            mBinding.cbAgreement.movementMethod = LinkMovementMethod.getInstance()
            val spannableStringBuilder = SpannableStringBuilder(string)
            val serve = getStringFromResource(R.string.login_certification_service)
            val privacy = getStringFromResource(R.string.login_privacy_agreement)
            val agreement = getStringFromResource(R.string.login_user_agreement)
            // Each of the three spans covers only the first occurrence of its phrase in the
            // agreement text, and all three open PrivacyPolicyActivity.
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    // The transparent highlight hides the tint the TextView would otherwise paint
                    // over the tapped phrase.
                    override fun onClick(widget: View) {
                        (widget as TextView).highlightColor =
                            getColorFromResource(com.veltanor.common.R.color.transparent)
                        PrivacyPolicyActivity.start(this@LoginOneKeyActivity)
                    }

                    // Links are drawn in the blue resource colour, with no underline and no
                    // shadow.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = getColorFromResource(com.veltanor.common.R.color.color_3683FB)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                },
                spannableStringBuilder.indexOf(serve),
                spannableStringBuilder.indexOf(serve) + serve.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (widget as TextView).highlightColor =
                            getColorFromResource(com.veltanor.common.R.color.transparent)
                        PrivacyPolicyActivity.start(this@LoginOneKeyActivity)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = getColorFromResource(com.veltanor.common.R.color.color_3683FB)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                },
                spannableStringBuilder.indexOf(privacy),
                spannableStringBuilder.indexOf(privacy) + privacy.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        (widget as TextView).highlightColor =
                            getColorFromResource(com.veltanor.common.R.color.transparent)
                        PrivacyPolicyActivity.start(this@LoginOneKeyActivity)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = getColorFromResource(com.veltanor.common.R.color.color_3683FB)
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                },
                spannableStringBuilder.indexOf(agreement),
                spannableStringBuilder.indexOf(agreement) + agreement.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // BufferType.SPANNABLE keeps the spans attached to the checkbox text.
            mBinding.cbAgreement.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            // If a phrase is missing from the string, indexOf gives -1, so setSpan gets a start of
            // -1 and throws. The checkbox then falls back to the plain text with no links.
            LogUtil.e(e)
            mBinding.cbAgreement.text = string
        }
    }

    private fun loginAuth() {
        // When the current network cannot do the verification, the user sees a toast and the auth
        // page is not opened.
        val enable = JVerificationInterface.checkVerifyEnable(this)
        if (!enable) {
            Toast.makeText(this, "[2016],msg = 当前网络环境不支持认证", Toast.LENGTH_SHORT).show()
            return
        }
        // While a prelogin is still pending this returns silently, with no message to the user.
        if (!finishPrelogin) {
            return
        }
        // The UI config is set before loginAuth opens the auth page so that the page uses this
        // styling.
        setUIConfig()
        // The result callback only logs: code 6000 logs the operator and any other code logs the
        // message. Nothing here finishes the activity or forwards a token.
        JVerificationInterface.loginAuth(this, false, { code, content, operator, jsonObject ->
            if (code == 6000) {
                LogUtil.d("code=$code, operator=$operator")
            } else {
                LogUtil.d("code=$code, message=$content")
            }
        }, object : AuthPageEventListener() {
            // Auth page events are only logged.
            override fun onEvent(cmd: Int, msg: String) {
                LogUtil.d("[onEvent]. [$cmd]message=$msg")
            }
        })
    }

    private fun setUIConfig() {
        val builder = JVerifyUIConfig.Builder()
        builder.setLogoOffsetY(50)
        builder.setLogoImgPath("ic_login_logo")
        builder.setLogoWidth(92)
        builder.setLogoHeight(92)
        builder.setNumFieldOffsetY(160)
        builder.setNumberColor(ContextCompat.getColor(this, com.veltanor.common.R.color.color_2D2D2D))
        builder.setNumberSize(22)
        builder.setNumberTextBold(true)
        builder.setNavReturnImgPath("ic_back")
        builder.setNavTransparent(true)
        // 0xFFD0D0D9 is above Int.MAX_VALUE, so Kotlin types the literal as Long. toInt() keeps
        // its low 32 bits, giving the negative Int ARGB value the builder takes.
        builder.setSloganTextColor(0xFFD0D0D9.toInt())
        builder.setSloganOffsetY(210)
        builder.setLogBtnImgPath("login_one_key_blue")
        builder.setLogBtnTextColor(Color.WHITE)
        builder.setLogBtnText("本机号码一键登录")
        builder.setLogBtnTextSize(16)
        builder.setLogBtnOffsetY(245)
        builder.setLogBtnWidth(310)
        builder.setLogBtnHeight(45)
        builder.setCheckedImgPath("ic_agreement_select")
        builder.setUncheckedImgPath("ic_agreement_default")
        builder.setAppPrivacyColor(
            getColorFromResource(com.veltanor.common.R.color.color_2D2D2D),
            getColorFromResource(com.veltanor.common.R.color.color_3683FB)
        )
        builder.setPrivacyText("我已阅读并同意", "")
        builder.setPrivacyWithBookTitleMark(true)
        builder.setPrivacyCheckboxHidden(false)
        builder.setPrivacyTextSize(14)
        builder.setPrivacyCheckboxSize(16)
        builder.setPrivacyTopOffsetY(380)
        builder.setPrivacyMarginL(34)
        builder.setPrivacyMarginR(34)
        // The two entries are the privacy terms and the user agreement, each with an empty second
        // argument and its separator text, "、" and "和".
        val privacyList: MutableList<PrivacyBean> = ArrayList()
        privacyList.add(PrivacyBean("隐私条款", "", "、"))
        privacyList.add(PrivacyBean("用户协议", "", "和"))
        builder.setPrivacyNameAndUrlBeanList(privacyList)
        builder.enablePrivacyCheckDialog(true)
        builder.setPrivacyCheckDialogLogBtnWidth(120)
        builder.setPrivacyCheckDialogTitleTextSize(16)
        builder.setPrivacyCheckDialogContentTextSize(14)
        builder.setPrivacyCheckDialogWidth(300)
        builder.setPrivacyCheckDialogHeight(200)
        builder.setPrivacyCheckDialogLogBtnWidth(200)
        builder.setPrivacyCheckDialogLogBtnHeight(40)
        builder.setPrivacyCheckDialogLogBtnText("同意")
        builder.setPrivacyCheckDialogTitleText("服务协议及隐私保护")
        builder.setPrivacyCheckDialogTitleTextSize(18)
        builder.setPrivacyCheckDialogLogBtnMarginL(30)
        builder.setPrivacyCheckDialogLogBtnMarginR(30)
        builder.setPrivacyCheckDialogTitleTextColor(getColorFromResource(com.veltanor.common.R.color.color_2D2D2D))
        //自定义控件
        val otherLoginView = LinearLayout(this)
        // The custom view is 310 by 45 dp, pinned to the top of its RelativeLayout parent with a
        // 310 dp top margin and centred horizontally.
        val rl = RelativeLayout.LayoutParams(
            DisplayUtil.dp2Pix(this, 310f),
            DisplayUtil.dp2Pix(this, 45f)
        )
        rl.setMargins(0, DisplayUtil.dpToPx(310f).toInt(), 0, 0)
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        otherLoginView.layoutParams = rl
        otherLoginView.setBackgroundResource(R.drawable.login_other_bg)
        otherLoginView.gravity = Gravity.CENTER
        //文本
        val text = TextView(this)
        text.text = "其他方式登录"
        text.textSize = 16f
        text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        text.setTextColor(ContextCompat.getColor(this, com.veltanor.common.R.color.color_2D2D2D))
        val textParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textParams.setMargins(0, 0, 0, 0)
        otherLoginView.addView(text, textParams)
        // Tapping the custom view only shows a toast; it does not open LoginActivity the way
        // tvOtherLogin does.
        builder.addCustomView(otherLoginView, false) { _, _ ->
            Toaster.show("其它方式登录")
        }
        // The SDK receives the built config here, and loginAuth opens the page right after this
        // returns.
        JVerificationInterface.setCustomUIWithConfig(builder.build())
    }
}
