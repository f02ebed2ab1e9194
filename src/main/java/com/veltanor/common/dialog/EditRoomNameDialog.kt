/*
 * Builds a dialog that asks for a room name from the shared common dialog view, with the message
 * hidden and the input shown. Confirm trims the input and passes a non-empty name to the callback
 * set through setOnRoomNameCall, then closes; cancel only closes.
 */
package com.veltanor.common.dialog

import android.app.Activity
import android.view.View
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.toast.Toaster
import com.veltanor.common.R

class EditRoomNameDialog {
    class Builder(activity: Activity) : BaseDialogFragment.Builder<Builder>(activity) {
        private var onRoomName: ((roomName: String) -> Unit)? = null

        init {
            val view = commonView("新建房间")
            view.text(R.id.tv_dialog_content).visibility = View.GONE
            val input = view.text(R.id.et_dialog_input)
            input.visibility = View.VISIBLE
            input.hint = "请输入房间名称"
            view.text(R.id.tv_no).onClick { dismiss() }
            view.text(R.id.tv_yes).onClick {
                // Trimming first means input of only spaces becomes empty and is refused with a
                // toast, leaving the dialog open; "  Hall " reaches the callback as "Hall".
                val roomName = input.text?.trim()?.toString()
                if (roomName.isNullOrEmpty()) {
                    Toaster.show("请输入房间名称")
                    return@onClick
                }
                // With no callback set, confirm still closes the dialog.
                onRoomName?.invoke(roomName)
                dismiss()
            }
        }

        fun setOnRoomNameCall(onRoomNameCall: (roomName: String) -> Unit) = apply { onRoomName = onRoomNameCall }
    }
}
