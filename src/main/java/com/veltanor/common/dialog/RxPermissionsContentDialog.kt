package com.veltanor.common.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.common.R

class RxPermissionsContentDialog {
    /**
     * Explains, at the top of the screen, why a permission is being asked for while the system asks.
     */
    class Builder(activity: Activity) : BaseDialogFragment.Builder<Builder>(activity) {
        private val view = commonView("权限使用说明")

        init {
            view.findViewById<View>(R.id.ll_dialog_buttons).visibility = View.GONE
            setGravity(Gravity.TOP)
        }

        fun setContent(text: String) = apply { view.text(R.id.tv_dialog_content).text = text }
    }
}
