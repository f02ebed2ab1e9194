/*
 * Shows a confirm dialog before selected devices are removed. Builder creates the message dialog
 * as soon as it is constructed and includes the count in the text. Confirming runs the caller's
 * delete action and then closes the dialog.
 */
package com.veltanor.main.dialog

import android.app.Activity
import com.veltanor.common.dialog.MessageDialog

class DeleteDeviceDialog {

    class Builder(activity: Activity, count: String, onDelete: () -> Unit) {

        /**
         * count is a String, inserted into the text as it is.
         */
        private val dialog = MessageDialog.Builder(activity).setMessage("确定删除已选择的${count}个设备吗？")
            .setConfirm("删除").setOnConfirmListener {
                // The delete action runs before the dialog is dismissed.
                onDelete()
                it?.dismiss()
            }

        fun show() = dialog.show()
    }
}
