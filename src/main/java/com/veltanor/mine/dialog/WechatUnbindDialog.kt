/*
 * Same confirm dialog as WechatBindingDialog.Builder, shown with the dialog_wechat_unbind layout
 * instead.
 */
package com.veltanor.mine.dialog

import androidx.fragment.app.FragmentActivity
import com.veltanor.mine.R

class WechatUnbindDialog {

    class Builder(activity: FragmentActivity, onConfirm: () -> Unit) :
        WechatBindingDialog.Builder(activity, R.layout.dialog_wechat_unbind, onConfirm)
}
