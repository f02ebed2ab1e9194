package com.veltanor.main.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.veltanor.base.base.BaseDialogFragment
import com.veltanor.base.ext.onClick
import com.veltanor.base.manager.AppManager
import com.veltanor.main.databinding.DialogDeleteDeviceBinding

class DeleteDeviceDialog {

    class Builder(
        activity: FragmentActivity,
        count: String,
        private val onDelete: () -> Unit
    ) : BaseDialogFragment.Builder<Builder>(activity) {

        private val mBinding = DialogDeleteDeviceBinding.inflate(LayoutInflater.from(context))

        init {
            setContentView(mBinding.root)
            setWidth((AppManager.screenWidthPx * 0.8).toInt())
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            mBinding.tvDeleteDeviceContent.text = "确定删除已选择的${count}个设备吗？"
            mBinding.tvNo.onClick { dismiss() }
            mBinding.tvYes.onClick {
                onDelete()
                dismiss()
            }
        }
    }
}
