/*
 * Builds a general two-button message dialog whose title, message, button texts and confirm colour
 * are set through chained calls that each return the builder. Each button runs its listener when
 * one is set, passing the dialog captured in create, and otherwise just dismisses.
 */
package com.veltanor.common.dialog

import android.app.Activity
import com.veltanor.base.base.BaseDialog
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.common.R

class MessageDialog {
    class Builder(activity: Activity) : BaseDialogFragment.Builder<Builder>(activity) {
        private val view = commonView("")
        private var dialog: BaseDialog? = null
        private var onCancel: ((BaseDialog?) -> Unit)? = null
        private var onConfirm: ((BaseDialog?) -> Unit)? = null

        init {
            // The Elvis acts on a Unit result, so once a listener is set it runs and dismiss does
            // not; that listener must close the dialog itself. The dialog argument stays null
            // until create has been called.
            view.text(R.id.tv_no).onClick { onCancel?.invoke(dialog) ?: dismiss() }
            view.text(R.id.tv_yes).onClick { onConfirm?.invoke(dialog) ?: dismiss() }
        }

        fun setTitle(title: String) = apply { view.text(R.id.tv_dialog_title).text = title }

        fun setMessage(message: String) = apply { view.text(R.id.tv_dialog_content).text = message }

        fun setConfirm(text: String) = apply { view.text(R.id.tv_yes).text = text }

        fun setConfirmTxtColor(color: Int) = apply { view.text(R.id.tv_yes).setTextColor(color) }

        fun setCancel(text: String) = apply { view.text(R.id.tv_no).text = text }

        fun setOnCancelListener(listener: (dialog: BaseDialog?) -> Unit) = apply { onCancel = listener }

        fun setOnConfirmListener(listener: (dialog: BaseDialog?) -> Unit) = apply { onConfirm = listener }

        override fun create() = super.create().also { dialog = it }
    }
}
