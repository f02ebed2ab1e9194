package com.veltanor.login.login

import android.app.Activity
import com.veltanor.common.dialog.MessageDialog
import com.veltanor.login.R

/** Asks for the agreement before logging in; agree runs the login the user asked for. */
class PrivacyDialog {

    class Builder(activity: Activity, onAgree: () -> Unit) {

        private val dialog = MessageDialog.Builder(activity).setMessage(activity.getString(R.string.privacy_dialog_content))
            .setCancel("不同意").setConfirm("同意").setOnConfirmListener {
                onAgree()
                it?.dismiss()
            }

        fun show() = dialog.show()
    }
}
