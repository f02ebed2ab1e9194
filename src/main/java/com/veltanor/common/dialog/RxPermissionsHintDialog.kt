/*
 * Builds the dialog for a refused permission, with a fixed title and button labels and a message
 * set through setContent; each button reports its code to onResult before closing.
 */
package com.veltanor.common.dialog

import android.app.Activity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.common.R

class RxPermissionsHintDialog {
    /**
     * Asks the user to grant a refused permission in the app settings: "1" goes there, "0" gives up.
     */
    class Builder(activity: Activity, onResult: (String) -> Unit) : BaseDialogFragment.Builder<Builder>(activity) {
        private val view = commonView("权限申请")

        init {
            view.text(R.id.tv_no).text = "放弃"
            view.text(R.id.tv_yes).text = "去设置"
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
         * Returns the builder, so the message can be chained before create.
         */
        fun setContent(text: String) = apply { view.text(R.id.tv_dialog_content).text = text }
    }
}
