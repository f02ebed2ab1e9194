/*
 * Drives one-key phone-number login through the JVerification SDK and falls back to LoginActivity
 * when it cannot be used. init stores the context and starts loginAuth, which checks availability,
 * builds the auth page look in setUIConfig, and then opens the auth page. The SDK callback either
 * publishes the token, dismisses the page, or opens LoginActivity. Callers read the token by
 * observing the LiveData from getOneKeyLoginLiveData, and must attach before the success callback
 * arrives, because nothing is posted while it has no observers. init must run before any other
 * call, since context is lateinit.
 */
package com.veltanor.login.control

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.PrivacyBean
import com.veltanor.base.helper.ArrowAppHelper
import com.veltanor.base.log.LogUtil
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.login.R
import com.veltanor.login.login.LoginActivity
import com.veltanor.login.login.LoginViewModel

object LoginOneKey {

    fun init(context: Context, finishPrelogin: Boolean) {
        this.finishPrelogin = finishPrelogin
        this.context = context
        loginAuth()

    }

    private var finishPrelogin = false
    private lateinit var context: Context
    /**
     * Holds the token from a successful auth; getOneKeyLoginLiveData exposes it read-only.
     */
    private val tokenLiveData = MutableLiveData<String>()
    lateinit var mViewModel: LoginViewModel

    /**
     * 一键登录
     */
    private fun loginAuth() {
        // When one-key verification is not available, this goes straight to the login screen and skips
        // UI setup and the auth page.
        if (!JVerificationInterface.checkVerifyEnable(context)) { //判断当前网络是否是数据网络
            context.startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        // The custom UI is registered before loginAuth so that the auth page opened next uses it.
        setUIConfig()
        JVerificationInterface.loginAuth(
            context,
            false,
            { code, content, operator, _ ->
                LogUtil.d("code=$code" + ",operator=$operator")
                // Only code 6000 yields a token; any code other than 6000 and 6002 opens
                // LoginActivity.
                when (code) {
                    6000 -> {
                        // postValue may be called from any thread; with no observer attached, the
                        // token is dropped rather than held for later.
                        if (tokenLiveData.hasObservers()) tokenLiveData.postValue(content)
                    }
                    6002 -> {
                        LogUtil.d("code=$code, message=$content")
                        // On 6002 the auth page is only dismissed, with no fallback to the login screen.
                        JVerificationInterface.dismissLoginAuthActivity()
                    }
                    else -> {
                        val intent = Intent(context, LoginActivity::class.java)
                        // NEW_TASK lets startActivity work from a context that is not an Activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            },
            object : AuthPageEventListener() {
                // Auth page events are only logged; they do not change login state.
                override fun onEvent(cmd: Int, msg: String) {
                    LogUtil.d("[onEvent]. [$cmd]message=$msg")
                }
            }
        )
    }

    fun getOneKeyLoginLiveData(): LiveData<String> {
        return tokenLiveData
    }

    private fun setUIConfig() {
        val uiConfig = JVerifyUIConfig.Builder()
        // Offsets and sizes here are raw numbers passed to the SDK; the logo, number field,
        // slogan, button and privacy text are stacked by their Y offsets of 50, 160, 210, 245 and
        // 380.
        uiConfig.setLogoOffsetY(50) //设置logo位移
        uiConfig.setLogoImgPath("ic_login_logo")
        uiConfig.setLogoWidth(92)
        uiConfig.setLogoHeight(92)
        //y偏移
        uiConfig.setNumFieldOffsetY(160)
        //设置手机号码字体颜色
        uiConfig.setNumberColor(
            ContextCompat.getColor(
                context,
                com.veltanor.common.R.color.color_2D2D2D
            )
        )
        //设置手机号码字体大小
        uiConfig.setNumberSize(22)
        uiConfig.setNumberTextBold(true)
        //导航栏设置
        uiConfig.setNavReturnImgPath("ic_back")
        uiConfig.setNavTransparent(true)
        uiConfig.setSloganTextColor(-0x2f2f27)
        uiConfig.setSloganOffsetY(210)
        uiConfig.setLogBtnImgPath("login_one_key_blue")
        uiConfig.setLogBtnTextColor(Color.WHITE)
        //设置登录按钮文字
        uiConfig.setLogBtnText("本机号码一键登录")
        //设置登录按钮字体字号
        uiConfig.setLogBtnTextSize(16) // 设置登录按钮字体字号
        uiConfig.setLogBtnOffsetY(245)
        // The 310 by 45 button size matches the size of the custom view built below.
        uiConfig.setLogBtnWidth(310)
        uiConfig.setLogBtnHeight(45)
        uiConfig.setCheckedImgPath("ic_agreement_select")
        uiConfig.setUncheckedImgPath("ic_agreement_default")
        uiConfig.setAppPrivacyColor(
            getColorFromResource(com.veltanor.common.R.color.color_2D2D2D),
            getColorFromResource(com.veltanor.common.R.color.color_3683FB)
        )
        uiConfig.setPrivacyText("我已阅读并同意", "")
        uiConfig.setPrivacyWithBookTitleMark(true)
        uiConfig.setPrivacyCheckboxHidden(false)
        uiConfig.setPrivacyTextSize(14)
        uiConfig.setPrivacyCheckboxSize(16)
        uiConfig.setPrivacyTopOffsetY(380)
        uiConfig.setPrivacyMarginL(34)
        uiConfig.setPrivacyMarginR(34)
        // ArrowAppHelper.isTest() picks the test host, otherwise the production host; both
        // agreement pages use the same path under either host.
        val host = if (ArrowAppHelper.isTest()) {
            "https://uat.portal.example"
        } else {
            "https://portal.example"
        }
        val urlPrivacy = "$host/h5/agreement/veltanor/privacy-policy.html"
        val urlUser = "$host/h5/agreement/veltanor/user-policy.html"
        // The privacy policy comes first, then the user agreement; each bean carries its name, its
        // URL and a joining text.
        val privacyBeanList = ArrayList<PrivacyBean>()
        privacyBeanList.add(
            PrivacyBean(
                "隐私条款", urlPrivacy,
                "、"
            )
        )
        privacyBeanList.add(
            PrivacyBean(
                "用户协议", urlUser,
                "和"
            )
        )
        uiConfig.setPrivacyNameAndUrlBeanList(privacyBeanList)

        //系统原生Toast的弹窗
        val toast = Toast.makeText(context, "请先同意隐私协议！", Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        uiConfig.enableHintToast(true, toast)
        uiConfig.setPrivacyCheckDialogLogBtnWidth(120)
        uiConfig.setPrivacyCheckDialogTitleTextSize(16)
        uiConfig.setPrivacyCheckDialogContentTextSize(14)
        uiConfig.setPrivacyCheckDialogWidth(300)
        uiConfig.setPrivacyCheckDialogHeight(200)
        uiConfig.setPrivacyCheckDialogLogBtnWidth(200)
        uiConfig.setPrivacyCheckDialogLogBtnHeight(40)

        //弹框标题
        uiConfig.setPrivacyCheckDialogLogBtnText("同意")
        uiConfig.setPrivacyCheckDialogTitleText("服务协议及隐私保护")
        uiConfig.setPrivacyCheckDialogTitleTextSize(18)
        uiConfig.setPrivacyCheckDialogLogBtnMarginL(30)
        uiConfig.setPrivacyCheckDialogLogBtnMarginR(30)
        uiConfig.setPrivacyCheckDialogTitleTextColor(getColorFromResource(com.veltanor.common.R.color.color_2D2D2D))


        //自定义登录方式布局
        val otherLoginView = LinearLayout(context)
        // RelativeLayout params give the view a 310 by 45 dp box, centered horizontally and pushed
        // down from the top by 310 dp.
        val lp = RelativeLayout.LayoutParams(
            DisplayUtil.dp2Pix(context, 310F), DisplayUtil.dp2Pix(
                context, 45F
            )
        )
        lp.setMargins(0, DisplayUtil.dpToPx(310f).toInt(), 0, 0)
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        otherLoginView.layoutParams = lp
        otherLoginView.setBackgroundResource(R.drawable.login_other_bg)
        otherLoginView.gravity = Gravity.CENTER

        val textView = TextView(context)
        textView.text = "其他方式登录"
        textView.textSize = 16f
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        textView.setTextColor(ContextCompat.getColor(context, com.veltanor.common.R.color.color_2D2D2D))
        val textParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        textParams.setMargins(0, 0, 0, 0)
        otherLoginView.addView(textView, textParams)

        //设置自定义的View到JVerifyUIConfig中
        uiConfig.addCustomView(otherLoginView, false) { _, _ ->
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
        // Builds the config and registers it with the SDK; nothing above affects the page until
        // this call.
        JVerificationInterface.setCustomUIWithConfig(uiConfig.build())

    }
}
