/*
 * Builds the consent dialog for the user agreement and privacy policy, with a fixed title, text
 * and button labels; each button reports its code to onResult and then closes the dialog.
 */
package com.veltanor.common.dialog

import android.app.Activity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.common.R

class PresentationClauseDialog {
    /**
     * Consent to the user agreement and privacy policy: "1" agrees, "0" refuses.
     */
    class Builder(activity: Activity, onResult: (String) -> Unit) : BaseDialogFragment.Builder<Builder>(activity) {
        init {
            val view = commonView("用户协议与隐私政策")
            view.text(R.id.tv_dialog_content).text =
                "欢迎使用！在您使用前，请仔细阅读《用户协议》和《隐私政策》。我们会在您同意后才启动消息推送和崩溃统计服务，并仅在必要时申请相机、存储等权限。点击“同意”即表示您已阅读并同意上述条款。"
            view.text(R.id.tv_no).text = "不同意"
            view.text(R.id.tv_yes).text = "同意"
            view.text(R.id.tv_no).onClick {
                onResult("0")
                dismiss()
            }
            view.text(R.id.tv_yes).onClick {
                onResult("1")
                dismiss()
            }
        }

        /**
         * Marking the built dialog not cancellable leaves the two buttons as the way to answer.
         */
        override fun create() = super.create().apply { setCancelable(false) }
    }
}
