/*
 * Builds a confirmation dialog whose confirm button runs the listener passed to the constructor,
 * which may be null, and then closes. Cancel or an outside tap just closes it.
 */
package com.veltanor.mine.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.mine.databinding.DialogLogoutBinding

class LogoutTipsDialog {

    class Builder(
        activity: FragmentActivity,
        private var mButtonClickListener: (() -> Unit)? = null
    ) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding: DialogLogoutBinding =
            DialogLogoutBinding.inflate(LayoutInflater.from(context))

        init {
            initView()
        }

        private fun initView() {
            setContentView(mBinding.root)
            // A 1080 px wide screen gives an 864 px dialog.
            setWidth((AppManager.screenWidthPx * 0.8).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimStyle(android.R.style.Animation_Toast)
            setCanceledOnTouchOutside(true)
            mBinding.run {
            // The listener runs before dismiss. With no listener, this button only closes the
            // dialog.
            tvApplyReturn.onClick {
                mButtonClickListener?.invoke()
                dismiss()
            }

            tvCancel.onClick {
                dismiss()
            }
            }
        }
    }
}
