/*
 * Builds a bottom-anchored dialog for choosing between the sex codes "1" and "2". Construction
 * inflates the layout, sizes and places the window, and marks the option matching the passed code
 * as selected. A tap on either option reports its code through the callback from
 * setOnSexChooseCall and closes the dialog. Cancel closes it without reporting.
 */
package com.veltanor.mine.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialog
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.base.utils.DisplayUtil
import com.veltanor.base.utils.ViewUtils
import com.veltanor.mine.databinding.DialogSexChooseBinding

class ChooseSexDialog {
    class Builder(activity: FragmentActivity, sex: String) :
        BaseDialogFragment.Builder<Builder>(activity) {

        /**
         * Declared before the init block so it is inflated first, because Kotlin runs initializers
         * in source order.
         */
        private val mBinding: DialogSexChooseBinding =
            DialogSexChooseBinding.inflate(LayoutInflater.from(activity))

        init {
            initView(sex)
        }

        private fun initView(sex: String) {
            setContentView(mBinding.root)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Ninety percent of screen width, so a 1080 px screen gives 972 px.
            setWidth((AppManager.screenWidthPx * 0.9).toInt())
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            ViewUtils.setClipViewCornerRadius(mBinding.root, DisplayUtil.dpToPx(16))
            setGravity(Gravity.BOTTOM)
            // 30 dp converted by hand, which gives 90 px at density 3.0.
            setMarginBottom(
                (30 * resources.displayMetrics.density).toInt()
            )
            // Any code other than "1" or "2" leaves both options unselected.
            if (sex == "1") {
                mBinding.ivSexBoy.isSelected = true
                mBinding.ivSexGirl.isSelected = false
            } else if (sex == "2") {
                mBinding.ivSexBoy.isSelected = false
                mBinding.ivSexGirl.isSelected = true
            } else {
                mBinding.ivSexBoy.isSelected = false
                mBinding.ivSexGirl.isSelected = false
            }
            // The callback runs before dismiss, and does nothing if no callback has been set.
            mBinding.clSexBoy.onClick {
                mOnSexChooseCall?.invoke("1")
                dismiss()
            }
            mBinding.clSexGirl.onClick {
                mOnSexChooseCall?.invoke("2")
                dismiss()
            }
            mBinding.tvCancel.onClick { dismiss() }
        }

        /**
         * 性别回调
         */
        private var mOnSexChooseCall: ((sex: String) -> Unit)? = null

        /**
         * Replaces any earlier callback and returns the builder for chaining. The callback is read
         * at tap time, so it can be set after construction.
         */
        fun setOnSexChooseCall(onSexChooseCall: ((sex: String) -> Unit)): Builder {
            mOnSexChooseCall = onSexChooseCall
            return this
        }
    }

}
