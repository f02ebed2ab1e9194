package com.veltanor.common.dialog

import android.app.Activity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.common.R

class AppVersionUpdateDialog {
    /**
     * "1" updates now, "2" cancels; a forced update cannot be dismissed any other way.
     */
    class Builder(activity: Activity, private val force: Boolean?, onClick: (type: String) -> Unit) :
        BaseDialogFragment.Builder<Builder>(activity) {
        private val view = commonView("发现新版本")

        init {
            view.text(R.id.tv_yes).text = "立即更新"
            view.text(R.id.tv_no).onClick {
                onClick("2")
                dismiss()
            }
            view.text(R.id.tv_yes).onClick {
                onClick("1")
                dismiss()
            }
        }

        fun setContent(text: String?) = apply { view.text(R.id.tv_dialog_content).text = text }

        override fun create() = super.create().apply { setCancelable(force != true) }
    }
}
