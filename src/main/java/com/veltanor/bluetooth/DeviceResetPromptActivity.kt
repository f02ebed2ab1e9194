/*
 * Shows a Bluetooth reset prompt and hands a nearby scanned device on to the next pairing screen.
 * The launch extras configure the shared BleLinker, which is started from initData and onResume
 * and stopped from onPause and the back button. Results come back through LiveDataBus keys rather
 * than return values: a Bluetooth status event switches between the enable prompt and the scanning
 * layout, a scanned device picks the next screen, and a close event ends this screen.
 */
package com.veltanor.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.gone
import com.veltanor.base.ext.onClick
import com.veltanor.base.ext.visible
import com.veltanor.base.log.LogUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.bluetooth.blue.ble.BleLinker
import com.veltanor.bluetooth.blue.ble.HexUtil
import com.veltanor.bluetooth.blue.ble.WifiStatusBean
import com.veltanor.bluetooth.databinding.ActivityDeviceResetPromptBinding
import com.veltanor.bluetooth.viewmodel.BleViewModel
import com.veltanor.common.model.ScanBle
import com.veltanor.glide.setUrl
import com.veltanor.glide.setUrlGif

class DeviceResetPromptActivity : BaseMvvmActivity<ActivityDeviceResetPromptBinding, BleViewModel>() {
    /**
     * Kept as fields because onResume and the "ble" status observer restart the link later with
     * the same name and product code.
     */
    private var bleName = ""
    private var productCode = ""
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.veltanor.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.veltanor.common.R.color.white)
        initListener()
    }

    override fun initData() {
        // When productId is absent, no guide image is requested, so the device image is never set.
        val productId = intent.getStringExtra("productId")
        bleName = intent.getStringExtra("bleName") ?: ""
        productCode = intent.getStringExtra("productCode") ?: ""
        mBinding.ivBluetoothIcon.setUrlGif(R.drawable.ic_bluetooth_scan)
        productId?.let {
            mViewModel.guideImage(productId)
        }
        mViewModel.bleGuideLiveData.observe(this) {
            it?.let {
                mBinding.ivDeviceImage.setUrl(it.url)
            }
        }
        // Only events whose type is "ble" are handled. Enabled Bluetooth hides the enable prompt,
        // shows the scanning layout and starts the link again; disabled Bluetooth shows the prompt
        // instead.
        LiveDataBus.get().with("key_livedata_bus_edit_wifi_status", WifiStatusBean::class.java).observe(this) {
            if ("ble" == it.type) {
                if (it.isBluetoothEnable) {
                    mBinding.llBleLayout.gone()
                    mBinding.clDataLayout.visible()
                    startBle(productCode, bleName)
                } else {
                    mBinding.llBleLayout.visible()
                    mBinding.clDataLayout.gone()
                }
            }
        }
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) {
            finish()
        }
        // A scanned-device event moves the flow on once; each branch that leaves finishes this
        // screen, so later events are not handled here.
        LiveDataBus.get().with("key_livedata_bus_edit_blename_device", ScanBle::class.java).observe(this) {
            it?.let {
                mBinding.tvScanDevice.text = "已搜索到智能坐便器"

                val distance = HexUtil.calculateDistance(it.rssi)
                LogUtil.i("设备重置蓝牙设备距离:----$distance")
                // The distance computed from the RSSI picks the branch. For example, 4.0 opens the
                // ownership screen. 2.0 opens Wi-Fi selection when the event carries a device, but
                // with a null device nothing happens and the screen keeps waiting.
                if (distance > 3.5) {
                    EquipmentOwnershipActivity.start(this, bleName, productId.toString(), productCode)
                    finish()
                } else {
                    val bluetoothDevice = it.bluetoothDevice
                    if (bluetoothDevice != null) {
                        DeviceWiFiSelectActivity.start(this,bluetoothDevice)
                        finish()
                    }

                }
            }
        }
        startBle(productCode, bleName)
    }

    private fun startBle(productCode: String, bleName: String) {
        LogUtil.i("——————————————————————————设备重置开始连接设备")
        // The configuration calls come before startBleLink so that the link starts with automatic
        // mode off and with this product code and name.
        BleLinker.getInstance().setAutoBle(false)
        BleLinker.getInstance().setProductCode(productCode)
        BleLinker.getInstance().setBleName(bleName)
        BleLinker.getInstance().startBleLink()
    }

    override fun onStart() {
        super.onStart()
        LogUtil.i("————————————————————————————onStart设备重置暂停配网")
    }

    override fun onResume() {
        super.onResume()
        // Restarts the link that onPause stopped, e.g. after the user left the app briefly.
        startBle(productCode, bleName)
        LogUtil.i("————————————————————————————onResume设备重置暂停配网")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("————————————————————————————onDestroy设备重置暂停配网")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.i("————————————————————————————onStop设备重置暂停配网")
    }

    override fun onPause() {
        super.onPause()
        // The link is stopped whenever the screen pauses, including while the system Bluetooth
        // dialog is shown. It restarts on resume, and when a "ble" status event reports Bluetooth
        // enabled.
        BleLinker.getInstance().stopLink()
        LogUtil.i("————————————————————————————onPause设备重置暂停配网")
    }

    override fun finish() {
        super.finish()
        LogUtil.i("————————————————————————————finish设备重置暂停配网")
    }

    private fun initListener() {
        // The link is stopped before finishing. The close event is then posted so that every other
        // observer of that key reacts too, and this screen's own observer calls finish once more.
        mBinding.tbTitle.leftLayoutView.onClick {
            BleLinker.getInstance().stopLink()
            finish()
            LiveDataBus.get().with("key_livedata_bus_out_ble_close").postValue("closeble")
        }
        mBinding.tvItemOpenBle.onClick {
            //蓝牙不可用 弹出系统蓝牙管理界面
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The dialog's result is not read here. The layouts change only through the "ble"
            // status event observed in initData.
            startActivityForResult(intent, 1)
        }

    }

    companion object {
        /**
         * The extra keys must match the ones initData reads.
         */
        fun start(context: Context, productId: String, bleName: String, productCode: String) {
            val intent = Intent(context, DeviceResetPromptActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("bleName", bleName)
            intent.putExtra("productCode", productCode)
            context.startActivity(intent)
        }
    }
}
