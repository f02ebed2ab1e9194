// Stand-in for the carrier one-key login SDK: no SIM or carrier network here, so the auth page it opens answers with a generated token.
package cn.jiguang.verifysdk.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import org.json.JSONObject
import java.util.UUID

fun interface RequestCallback<T> {
    fun onResult(code: Int, msg: T)
}

fun interface VerifyListener {
    fun onResult(code: Int, content: String, operator: String, operatorReturn: JSONObject)
}

fun interface JVerifyUIClickCallback {
    fun onClicked(context: Context, view: View)
}

abstract class PreLoginListener {
    abstract fun onResult(code: Int, content: String, operatorReturn: JSONObject)
}

abstract class AuthPageEventListener {
    abstract fun onEvent(cmd: Int, msg: String)
}

class PrivacyBean(val name: String, val url: String, val separator: String)

class JVerifyUIConfig(val logBtnText: String, val customViews: List<Pair<View, JVerifyUIClickCallback>>) {
    class Builder {
        private var logBtnText = ""
        private val customViews = mutableListOf<Pair<View, JVerifyUIClickCallback>>()
        fun setLogBtnText(text: String) = apply { logBtnText = text }
        /**
         * finishFlag is ignored here: a click on the custom view only calls callback, whereas the
         * real SDK also closes the auth page when finishFlag is true.
         */
        fun addCustomView(view: View, finishFlag: Boolean, callback: JVerifyUIClickCallback) = apply { customViews += view to callback }
        fun build() = JVerifyUIConfig(logBtnText, customViews)

        // Layout and styling of the vendor page: the stand-in page does not use them.
        fun setLogoOffsetY(v: Int) = this
        fun setLogoImgPath(v: String) = this
        fun setLogoWidth(v: Int) = this
        fun setLogoHeight(v: Int) = this
        fun setNumFieldOffsetY(v: Int) = this
        fun setNumberColor(v: Int) = this
        fun setNumberSize(v: Int) = this
        fun setNumberTextBold(v: Boolean) = this
        fun setNavReturnImgPath(v: String) = this
        fun setNavTransparent(v: Boolean) = this
        fun setSloganTextColor(v: Int) = this
        fun setSloganOffsetY(v: Int) = this
        fun setLogBtnImgPath(v: String) = this
        fun setLogBtnTextColor(v: Int) = this
        fun setLogBtnTextSize(v: Int) = this
        fun setLogBtnOffsetY(v: Int) = this
        fun setLogBtnWidth(v: Int) = this
        fun setLogBtnHeight(v: Int) = this
        fun setCheckedImgPath(v: String) = this
        fun setUncheckedImgPath(v: String) = this
        fun setAppPrivacyColor(base: Int, link: Int) = this
        fun setPrivacyText(before: String, after: String) = this
        fun setPrivacyWithBookTitleMark(v: Boolean) = this
        fun setPrivacyCheckboxHidden(v: Boolean) = this
        fun setPrivacyTextSize(v: Int) = this
        fun setPrivacyCheckboxSize(v: Int) = this
        fun setPrivacyTopOffsetY(v: Int) = this
        fun setPrivacyMarginL(v: Int) = this
        fun setPrivacyMarginR(v: Int) = this
        fun setPrivacyNameAndUrlBeanList(v: List<PrivacyBean>) = this
        fun enableHintToast(v: Boolean, toast: Toast) = this
        fun enablePrivacyCheckDialog(v: Boolean) = this
        fun setPrivacyCheckDialogWidth(v: Int) = this
        fun setPrivacyCheckDialogHeight(v: Int) = this
        fun setPrivacyCheckDialogTitleText(v: String) = this
        fun setPrivacyCheckDialogTitleTextSize(v: Int) = this
        fun setPrivacyCheckDialogTitleTextColor(v: Int) = this
        fun setPrivacyCheckDialogContentTextSize(v: Int) = this
        fun setPrivacyCheckDialogLogBtnText(v: String) = this
        fun setPrivacyCheckDialogLogBtnWidth(v: Int) = this
        fun setPrivacyCheckDialogLogBtnHeight(v: Int) = this
        fun setPrivacyCheckDialogLogBtnMarginL(v: Int) = this
        fun setPrivacyCheckDialogLogBtnMarginR(v: Int) = this
    }
}

object JVerificationInterface {
    private var initSuccess = false
    internal var config = JVerifyUIConfig("", emptyList())
    internal var listener: VerifyListener? = null
    internal var page: Activity? = null

    fun init(context: Context, callback: RequestCallback<String>) {
        initSuccess = true
        callback.onResult(8000, "init success")
    }

    fun setDebugMode(debug: Boolean) {}

    fun isInitSuccess() = initSuccess

    /**
     * Always true here, whereas the real SDK returns false when the network or SIM does not allow
     * one-key login.
     */
    fun checkVerifyEnable(context: Context) = true

    /**
     * Answers at once with 7000 and ignores timeout; the real SDK waits on the carrier and can
     * report failure codes.
     */
    fun preLogin(context: Context, timeout: Int, listener: PreLoginListener) {
        listener.onResult(7000, "preLogin success", JSONObject())
    }

    fun setCustomUIWithConfig(uiConfig: JVerifyUIConfig) {
        config = uiConfig
    }

    /**
     * autoFinish is ignored: the page stays open until dismissLoginAuthActivity is called, while
     * the real SDK closes it by itself after login when autoFinish is true.
     */
    fun loginAuth(context: Context, autoFinish: Boolean, listener: VerifyListener, eventListener: AuthPageEventListener) {
        this.listener = listener
        val intent = Intent(context, AuthPageActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        eventListener.onEvent(1, "auth page opened")
    }

    fun dismissLoginAuthActivity() {
        page?.finish()
        page = null
    }
}

/** The auth page: its login button answers with a generated token; the app's own views sit below it. */
class AuthPageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = JVerificationInterface
        sdk.page = this
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(Button(this).apply {
            text = sdk.config.logBtnText
            setOnClickListener { sdk.listener?.onResult(6000, UUID.randomUUID().toString(), "stand-in", JSONObject()) }
        })
        for ((view, callback) in sdk.config.customViews) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.setOnClickListener { callback.onClicked(this, it) }
            root.addView(view)
        }
        setContentView(root)
    }
}
