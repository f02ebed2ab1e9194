/*
 * Runs the Bluetooth connection screen for device ownership confirmation. It configures the shared
 * BleLinker singleton from the intent extras and starts a link. It then reacts to three
 * LiveDataBus channels: one closes the screen, one toggles the open-Bluetooth prompt and restarts
 * the link, and one hands a close-enough scanned device to DeviceWiFiSelectActivity. The link is
 * stopped by the back button and in onDestroy.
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
import com.veltanor.bluetooth.databinding.ActivityEquipmentOwnershipBinding
import com.veltanor.bluetooth.viewmodel.BleViewModel
import com.veltanor.common.model.ScanBle
import com.veltanor.glide.setUrlGif

/**
 * @ description : 设备确权 蓝牙连接界面
 */
class EquipmentOwnershipActivity : BaseMvvmActivity<ActivityEquipmentOwnershipBinding, BleViewModel>() {

    companion object {
        /**
         * Packs the arguments as intent extras read back in initData. When isEntrance is null,
         * getBooleanExtra falls back to false.
         */
        fun start(
            context: Context,
            bleName: String,
            productId: String,
            productCode: String,
            macAddress: String? = "",
            isEntrance: Boolean? = false
        ) {
            val intent = Intent(context, EquipmentOwnershipActivity::class.java)
            intent.putExtra("bleName", bleName)
            intent.putExtra("productId", productId)
            intent.putExtra("productCode", productCode)
            intent.putExtra("isEntrance", isEntrance)
            intent.putExtra("macAddress", macAddress)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = R.color.white.getColorFromResource()
        window.navigationBarColor = R.color.white.getColorFromResource()
        initListener()
    }

    override fun initData() {
        val bleName = intent.getStringExtra("bleName")
        intent.getStringExtra("productId")
        val productCode = intent.getStringExtra("productCode")
        val macAddress = intent.getStringExtra("macAddress")
        val isEntrance = intent.getBooleanExtra("isEntrance", false)
        mBinding.ivDeviceImage.setUrlGif(R.drawable.ic_bluetooth_ssid)
        //设备判断，关闭界面
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) {
            finish()
        }
        //判断蓝牙状态
        LiveDataBus.get()
            .with("key_livedata_bus_edit_wifi_status", WifiStatusBean::class.java)
            .observe(this) {
                // Only status events of type "ble" change this screen; other types on the same
                // channel are ignored.
                if ("ble" == it.type) {
                    if (it.isBluetoothEnable) {
                        mBinding.llBleLayout.gone()
                        mBinding.ivDeviceImage.visible()
                        mBinding.tvScanDevice.visible()
                        // The link is started again each time Bluetooth is reported enabled, with
                        // the same extras as the first start.
                        startBle(isEntrance, macAddress, productCode, bleName)
                    } else {
                        mBinding.llBleLayout.visible()
                        mBinding.ivDeviceImage.gone()
                        mBinding.tvScanDevice.gone()
                    }
                }
            }
        //判断距离
        LiveDataBus.get()
            .with("key_livedata_bus_edit_blename_device", ScanBle::class.java)
            .observe(this) {
                if (it != null) {
                    // The RSSI is converted through HexUtil.calculateDistance. For example, a
                    // result of 2.1 passes the 3.5 check below, while 4.0 keeps the screen waiting
                    // for later scan results.
                    val distance = HexUtil.calculateDistance(it.rssi)
                    LogUtil.i("蓝牙设备距离:----${distance}  蓝牙名称：---${it.bluetoothDevice?.address}")
                    if (distance <= 3.5) {
                        LogUtil.i("+++++++++++++++++++设备确权暂停配网")
                        // The handoff and finish happen only when the scan result carries a
                        // device; otherwise the screen stays open.
                        it.bluetoothDevice?.let { device ->
                            DeviceWiFiSelectActivity.start(this, device)
                            finish()
                        }
                    }
                }
            }
        // This first start runs once per initData, whatever the Bluetooth state; the status
        // observer above may start it again.
        startBle(isEntrance, macAddress, productCode, bleName)
    }

    private fun startBle(isEntrance: Boolean, macAddress: String?, productCode: String?, bleName: String?) {
        LogUtil.i("++++++++++++++++++++设备确权开始连接设备")
        //蓝牙连接
        BleLinker.getInstance().setAutoBle(isEntrance)
        BleLinker.getInstance().setMacAddress(macAddress)
        BleLinker.getInstance().productCode = productCode
        BleLinker.getInstance().bleName = bleName
        BleLinker.getInstance().startBleLink()
    }

    private fun initListener() {
        // The back button stops the link before finishing. It then posts "closeble" on the close
        // key that initData also observes, so every observer of that key receives it.
        mBinding.tbTitle.leftLayoutView.onClick {
            BleLinker.getInstance().stopLink()
            finish()
            LiveDataBus.get().with("key_livedata_bus_out_ble_close").postValue("closeble")
        }
        mBinding.tvItemOpenBle.onClick {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The result of this request (code 1) is not handled in this class.
            startActivityForResult(enableBtIntent, 1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping here also covers the path where a near device was handed off and the screen
        // finished.
        BleLinker.getInstance().stopLink()
        LogUtil.i("++++++++++++++++++++onDestroy设备确权页面暂停配网")
    }

    /**
     * onStop, onPause, onStart, onResume and finish only log here; the link is stopped only by
     * onDestroy and the back button.
     */
    override fun onStop() {
        super.onStop()
        LogUtil.i("+++++++++++++++++++onStop设备确权页面暂停配网")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i("+++++++++++++++++onPause设备确权页面暂停配网")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.i("+++++++++++++++++onStart设备确权页面暂停配网")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.i("+++++++++++++++++onResume设备确权页面暂停配网")
    }

    override fun finish() {
        super.finish()
        LogUtil.i("+++++++++++++++++finish设备确权页面暂停配网")
    }
}
