/*
 * Plain data holders for device categories, products, bound devices and Bluetooth results; most
 * fields are nullable, so partial data still builds an object.
 */
package com.veltanor.common.model

import android.bluetooth.BluetoothDevice

data class Device(val categoryId: String? = null, val categoryName: String? = null, val categoryImage: String? = null)

data class DevicesList(
    val productId: String? = null,
    val productName: String? = null,
    val categoryName: String? = null,
    val productImage: String? = null,
    val bleName: String? = null,
    val productCode: String? = null
)

data class GroupBle(val productName: String? = null, val productImage: String? = null)

data class BleGuide(val url: String? = null)

data class LogicBindDevice(val deviceId: String? = null, val deviceTagName: String? = null)

data class BleData(val status: String?, val data: String?, val deviceName: String?, val sn: String?)

/**
 * Pairs a scanned Bluetooth device with its received signal strength in dBm.
 */
data class ScanBle(val bluetoothDevice: BluetoothDevice?, val rssi: Int)
