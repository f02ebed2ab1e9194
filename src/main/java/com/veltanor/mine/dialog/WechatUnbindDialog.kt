package com.veltanor.mine.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.mine.R

class WechatUnbindDialog {

    class Builder(activity: FragmentActivity, onConfirm: () -> Unit) : BaseDialogFragment.Builder<Builder>(activity) {
        init {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat_unbind, null)
            setContentView(view)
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
