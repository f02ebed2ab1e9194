/*
 * Lists device categories and the products in each category. When the category list arrives, the
 * first category's products are requested, and tapping a category requests that category's
 * products. Tapping a product opens the reset prompt with its id, BLE name and code, with empty
 * strings for missing fields. APPContext and BleLinker are set up in initView, and the linker is
 * destroyed in onDestroy. The activity finishes when the shared close key fires.
 */
package com.veltanor.bluetooth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.bluetooth.adapter.DeviceTypeItemAdapter
import com.veltanor.bluetooth.adapter.EquipmentModelItemAdapter
import com.veltanor.bluetooth.blue.ble.BleLinker
import com.veltanor.bluetooth.blue.context.APPContext
import com.veltanor.bluetooth.databinding.ActivityAddDeviceBinding
import com.veltanor.bluetooth.viewmodel.BleViewModel

/** 添加设备: device categories and their products; a product starts the BLE flow. */
class AddDeviceActivity : BaseMvvmActivity<ActivityAddDeviceBinding, BleViewModel>() {
    private val typeAdapter = DeviceTypeItemAdapter()
    private val modelAdapter = EquipmentModelItemAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        APPContext.init(this)
        BleLinker.initLinker()
        mBinding.rvDeviceType.adapter = typeAdapter
        mBinding.rvDeviceModel.adapter = modelAdapter
        typeAdapter.setOnItemClickListener { _, position ->
            typeAdapter.getItem(position)?.categoryId?.let { mViewModel.deviceslist(it) }
        }
        modelAdapter.setOnItemClickListener { _, position ->
            modelAdapter.getItem(position)?.let {
                DeviceResetPromptActivity.start(this, it.productId ?: "", it.bleName ?: "", it.productCode ?: "")
            }
        }
    }

    override fun initData() {
        // The bus delivers only events set after this subscription, so a close posted earlier does
        // not finish this screen.
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) { finish() }
        mViewModel.deviceTypeLiveData.observe(this) { list ->
            typeAdapter.setData(list)
            // A null or empty list leaves the product list unchanged.
            list?.firstOrNull()?.categoryId?.let { mViewModel.deviceslist(it) }
        }
        mViewModel.devicesListLiveData.observe(this) { modelAdapter.setData(it) }
        mViewModel.deviceType()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleLinker.getInstance().destroy()
    }

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, AddDeviceActivity::class.java))
    }
}
