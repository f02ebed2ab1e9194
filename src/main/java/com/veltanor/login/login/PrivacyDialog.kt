package com.veltanor.login.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.login.databinding.DialogPrivacyBinding

/** Asks for the agreement before logging in; agree runs the login the user asked for. */
class PrivacyDialog {

    class Builder(
        activity: FragmentActivity,
        private val onAgree: () -> Unit
    ) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))

        init {
            setContentView(mBinding.root)
            setWidth((AppManager.screenWidthPx * 0.8).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            mBinding.tvDisagree.onClick { dismiss() }
            mBinding.tvAgree.onClick {
                onAgree()
                dismiss()
            }
        }
    }
}
