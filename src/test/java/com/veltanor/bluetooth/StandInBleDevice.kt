// Stand-in for a BLE provisioning device, through Robolectric's Bluetooth shadows (test class path only): it
// advertises its name and a ready state byte, answers the GATT handshake of BleConstant's frames (or the
// failure frame when [fail]), then reports itself online to the stand-in server and sends its JSON datagram
// to UDP port 60006 on loopback.
package com.veltanor.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Handler
import android.os.Looper
import com.veltanor.bluetooth.blue.ble.BleConstant
import com.veltanor.bluetooth.blue.ble.HexUtil
import com.veltanor.stub.server.deviceOnline
import org.robolectric.Shadows.shadowOf
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class StandInBleDevice(val name: String = "ARROW_T1_0001", mac: String = "8C:3A:00:00:00:01") {
    var fail = false
    val deviceName = name.removePrefix("ARROW_")
    private val productKey = deviceName.substringBefore("_")
    private val reply = """{"mac":"${mac.replace(":", "").lowercase()}","productKey":"$productKey","deviceName":"$deviceName"}"""
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)!!
    /** The frames the phone wrote, as hex (from the engine's write thread). */
    val written = CopyOnWriteArrayList<String>()
    private val main = Handler(Looper.getMainLooper())
    private val notify = BluetoothGattCharacteristic(uuid(BleConstant.BLE_NOTIFY_CHARACTERISTIC_UUID), PROPERTY_NOTIFY, 0)
    private val service = BluetoothGattService(uuid(BleConstant.BLE_SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)

    init {
        notify.addDescriptor(BluetoothGattDescriptor(uuid(BleConstant.CLIENT_CHARACTERISTIC_CONFIG), PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid(BleConstant.BLE_WRITE_CHARACTERISTIC_UUID), PROPERTY_WRITE, PERMISSION_WRITE))
        shadowOf(device).setName(name)
        shadowOf(device).setGattConnectionInterceptor { gatt -> connected(gatt) }
    }

    /** One advert to every running scan: manufacturer data whose state byte is 00 (ready), then the name. */
    fun advertise(rssi: Int) {
        val record = byteArrayOf(8, -1, 0x34, 0x12, 1, 2, 3, 4, 0, (name.length + 1).toByte(), 9) + name.toByteArray()
        val result = ScanResult(device, ScanRecord.parseFromBytes(record), rssi, 0)
        shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(1, result) }
    }

    private fun connected(gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        val app = shadow.gattCallback
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(notify)
        shadow.setGattCallback(object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = app.onConnectionStateChange(g, status, state)

            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)

            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) =
                app.onDescriptorWrite(g, d, status)

            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                app.onCharacteristicWrite(g, c, status)
                val hex = HexUtil.encodeHexStr(c.value)
                written += hex
                when (hex) {
                    HexUtil.encodeHexStr(BleConstant.BLE_REQUEST_ENCRYPT) ->
                        notify(g, app, if (fail) BleConstant.BLE_CONNECT_FAILED else BleConstant.BLE_RECEIVE_SUCCESS)
                    HexUtil.encodeHexStr(BleConstant.BLE_END_WIFI) -> {
                        notify(g, app, BleConstant.BLE_CONNECT_SUCCESS)
                        online()
                    }
                }
            }
        })
        main.post { gatt.connect() }
    }

    private fun notify(gatt: BluetoothGatt, app: BluetoothGattCallback, hex: String) = main.post {
        notify.value = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        app.onCharacteristicChanged(gatt, notify)
    }

    /** On the Wi-Fi now: tells the cloud, then repeats its datagram for two seconds as such devices do. */
    private fun online() {
        deviceOnline(deviceName, productKey)
        thread {
            repeat(10) {
                datagram()
                Thread.sleep(200)
            }
        }
    }

    fun datagram(text: String = reply) = DatagramSocket().use {
        val json = text.toByteArray()
        it.send(DatagramPacket(json, json.size, InetAddress.getLoopbackAddress(), BleConstant.PORT_RECEIVE_SMART_CONFIG))
    }

    private fun uuid(s: String) = UUID.fromString(s)
}
