/*
 * Builds a nickname entry dialog that also closes on an outside tap. Confirm trims the input and,
 * if anything remains, passes it to the callback from setOnNicknameCall and closes. Empty input
 * shows a toast and keeps the dialog open.
 */
package com.veltanor.mine.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.base.toast.Toaster
import com.veltanor.mine.databinding.DialogEditNicknameBinding

class EditNicknameDialog {

    class Builder(activity: FragmentActivity) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding: DialogEditNicknameBinding =
            DialogEditNicknameBinding.inflate(LayoutInflater.from(activity))

        init {
            initView()
        }

        private fun initView() {
            setContentView(mBinding.root)
            setWidth((AppManager.screenWidthPx * 0.9).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            setAnimStyle(android.R.style.Animation_Toast)
            setCanceledOnTouchOutside(true)
            mBinding.run {
                tvYes.onClick {
                    // Null text stays null and whitespace-only text trims to empty, and the next
                    // check catches both.
                    var nickname = etNickname.text?.trim()?.toString()
                    if (nickname.isNullOrEmpty()) {
                        Toaster.show("请输入昵称！")
                        return@onClick
                    }

                    // The isNullOrEmpty check smart-casts nickname to a non-null String here.
                    mOnNicknameCall?.invoke(nickname)
                    dismiss()
                }

                tvNo.onClick { dismiss() }
            }
        }

        /**
         * 昵称回调
         */
        private var mOnNicknameCall: ((nickname: String) -> Unit)? = null

        /**
         * Later calls replace the callback. It is read at tap time, so it may be set after
         * construction.
         */
        fun setOnNicknameCall(onNicknameCall: ((nickname: String) -> Unit)): Builder {
            mOnNicknameCall = onNicknameCall
            return this
        }
    }

}
