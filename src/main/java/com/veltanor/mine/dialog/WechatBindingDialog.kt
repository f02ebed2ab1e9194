/*
 * Builds a confirm dialog at 80% of the screen width from a layout holding tv_yes and tv_no. Yes
 * runs the caller's onConfirm and then dismisses; no only dismisses.
 */
package com.veltanor.mine.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.mine.R

class WechatBindingDialog {

    /** [layout] holds the message and the tv_yes / tv_no buttons; WechatUnbindDialog passes its own. */
    open class Builder(activity: FragmentActivity, layout: Int = R.layout.dialog_wechat_binding, onConfirm: () -> Unit) :
        BaseDialogFragment.Builder<Builder>(activity) {
        init {
            // Inflated without a parent; the dialog holds it through setContentView.
            val view = LayoutInflater.from(activity).inflate(layout, null)
            setContentView(view)
            // For example, a 1080 px wide screen gives 864 px, and the height wraps the content.
            setWidth((AppManager.screenWidthPx * 0.8).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            view.findViewById<View>(R.id.tv_yes).onClick {
                onConfirm()
                dismiss()
            }
            view.findViewById<View>(R.id.tv_no).onClick { dismiss() }
        }
    }
}
