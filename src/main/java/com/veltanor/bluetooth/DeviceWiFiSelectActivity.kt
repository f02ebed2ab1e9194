/*
 * Collects the Wi-Fi name and password a BLE device should use. It fills in the phone's current
 * SSID, then passes the device, the credentials, the BSSID and the device name to
 * DeviceCommunicationActivity. Back in the title bar closes this screen and posts the close event
 * that the other flow screens observe.
 */
package com.veltanor.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.onClick
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.bluetooth.blue.ble.BleLinker
import com.veltanor.bluetooth.databinding.ActivityDeviceWifiSelectBinding
import com.veltanor.bluetooth.viewmodel.BleViewModel

/** 选择WiFi: the phone's Wi-Fi name and a password for the device. */
class DeviceWiFiSelectActivity : BaseMvvmActivity<ActivityDeviceWifiSelectBinding, BleViewModel>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.tbTitle.leftLayoutView.onClick {
            finish()
            LiveDataBus.get().with("key_livedata_bus_out_ble_close").postValue("closeble")
        }
    }

    override fun initData() {
        // Without the device extra the screen stays open, but Next is never wired up.
        val device = intent.getParcelableExtra<BluetoothDevice>("bluetoothDevice") ?: return
        val info = BleLinker.getInstance().wifiManager.connectionInfo
        // The platform returns UNKNOWN_SSID when it cannot report the network, and it puts quotes
        // around UTF-8 names, so those quotes are trimmed.
        if (info.ssid != WifiManager.UNKNOWN_SSID) mBinding.etWifiName.setText(info.ssid.trim('"'))
        // Finishes together with the rest of the flow when a close event arrives.
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java).observe(this) { finish() }
        mBinding.tvItemNext.onClick {
            // The BSSID comes from the same snapshot taken on entry and is empty when unknown.
            DeviceCommunicationActivity.start(
                this, device, mBinding.etWifiName.text.toString(), mBinding.etWifiPassword.text.toString(),
                info.bssid ?: "", device.name ?: ""
            )
        }
    }

    companion object {
        fun start(context: Context, bluetoothDevice: BluetoothDevice) {
            val intent = Intent(context, DeviceWiFiSelectActivity::class.java)
            intent.putExtra("bluetoothDevice", bluetoothDevice)
            context.startActivity(intent)
        }
    }
}
