/*
 * Exercises the BLE provisioning parts one at a time: SmartBLELink's actions as the Cordova host
 * sees them, Ble's scan filter and timeout, UDPReceiver's restarts, replies and 90 s timeout,
 * BleGatt's stop and its reconnect to a different device, and an AES round trip. Before each test
 * Bluetooth is on and APPContext holds the application; after each, the linker's connection is
 * stopped and the main looper drained. CordovaWebView.results collects each action's JSON result,
 * and CordovaWebView.scripts collects the JavaScript calls pushed to the page.
 */
package com.veltanor.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.net.ConnectivityManager
import android.net.NetworkInfo.DetailedState
import android.os.Handler
import android.os.Looper
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.bluetooth.blue.SmartBLELink
import com.veltanor.bluetooth.blue.ble.AES
import com.veltanor.bluetooth.blue.ble.Ble
import com.veltanor.bluetooth.blue.ble.BleConstant
import com.veltanor.bluetooth.blue.ble.BleGatt
import com.veltanor.bluetooth.blue.ble.BleLinker
import com.veltanor.bluetooth.blue.ble.UDPReceiver
import com.veltanor.bluetooth.blue.ble.exception.BleException
import com.veltanor.bluetooth.blue.context.APPContext
import com.veltanor.common.model.BleData
import com.veltanor.common.model.ScanBle
import com.veltanor.testing.ServerTest
import org.apache.cordova.CordovaWebView
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import java.util.UUID
import java.util.concurrent.ExecutorService

class SmartBleLinkTest : ServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    private val scans get() = shadowOf(adapter.bluetoothLeScanner).scanCallbacks

    @Before
    fun bluetoothOn() {
        shadowOf(adapter).setEnabled(true)
        APPContext.init(app)
    }

    @After
    fun stopLink() {
        BleLinker.getInstance().stopConnect()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Replaces the Wi-Fi network info; the detailed state and the connected flag both follow
     * connected.
     */
    private fun wifi(connected: Boolean) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(
        ConnectivityManager.TYPE_WIFI,
        ShadowNetworkInfo.newInstance(if (connected) DetailedState.CONNECTED else DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, connected)
    )

    /**
     * Pairs execute's return value with the code of the last posted result, so it suits only
     * actions that post a result; on an empty list last() throws.
     */
    private fun execute(link: SmartBLELink, action: String): Pair<Boolean, Int> =
        link.execute(action, JSONArray()) to JSONObject(CordovaWebView.results.last()).getInt("code")

    @Test
    fun executeRunsEachActionAndTheHostReceivesTheResults() {
        wifi(false)
        // Cleared so that every last() below refers to this test's results.
        CordovaWebView.results.clear()
        val link = SmartBLELink().apply { initialize(app) }
        link.execute("wifiName", JSONArray())
        // Before initLink, startSmartLink refuses with code -2.
        assertEquals(false to -2, execute(link, "startSmartLink"))
        // initLink answers with code 1 and pushes a status script that reports Wi-Fi off and
        // Bluetooth on.
        assertEquals(true to 1, execute(link, "initLink"))
        assertEquals("""{"code":1,"message":"初始化成功"}""", CordovaWebView.results.last())
        val status = """cordova.plugins.SmartBLELink.receiveWifiAndBleStatus({"status":"WIFI","wifiConnect":false,"bleEnable":true,"data":""})"""
        assertEquals(status, CordovaWebView.scripts.last())
        shadowOf(adapter).setEnabled(false)
        assertEquals(false to -8, execute(link, "startSmartLink"))
        // The failed start with code -8 has turned the adapter on.
        assertTrue(adapter.isEnabled)
        // Now only Wi-Fi is down, and the start refuses with -7.
        assertEquals(false to -7, execute(link, "startSmartLink"))
        wifi(true)
        assertTrue(link.execute("startSmartLink", JSONArray()))
        // A successful start begins exactly one scan.
        assertEquals(1, scans.size)
        // Stop answers with code 2, removes the scan and pushes CANCEL_LINK to the page.
        assertEquals(true to 2, execute(link, "stopSmartLink"))
        assertTrue(scans.isEmpty())
        assertTrue(CordovaWebView.scripts.last().contains(""""data":"CANCEL_LINK""""))
        assertTrue(link.execute("wifiName", JSONArray()))
        // wifiName pushes the status again, now with wifiConnect true.
        assertTrue(CordovaWebView.scripts.last().contains(""""status":"WIFI","wifiConnect":true"""))
        // An unknown action returns false.
        assertFalse(link.execute("other", JSONArray()))
    }

    @Test
    fun bleReportsWhatTheFilterKeepsOrWithoutOneReadyNewDevicesThenFinishes() {
        Ble.getInstance().init()
        val found = mutableListOf<String>()
        var finished = false
        // The filter keeps only ARROW_T1_0001 and returns null for every other device.
        Ble.getInstance().setIScanFilter { if (it.name == "ARROW_T1_0001") it else null }
        Ble.getInstance().scan(object : Ble.IScanCallback {
            override fun onDeviceFound(device: ScanBle) { found += "found " + device.bluetoothDevice?.name }
            override fun onNewDeviceFound(device: ScanBle) { found += "new " + device.bluetoothDevice?.name }
            override fun onScanFinish() { finished = true }
            override fun onScanTimeout() {}
        })
        // A different name and MAC make this a second, distinct device.
        val other = StandInBleDevice("ARROW_X9_0002", "8C:3A:00:00:00:02")
        StandInBleDevice().advertise(-60)
        other.advertise(-60)
        Ble.getInstance().setIScanFilter(null)
        other.advertise(-60)
        // Trace: T1's advert passes the filter and is reported as found; X9's first advert is
        // filtered out; once the filter is cleared, X9 arrives as a new device.
        assertEquals(listOf("found ARROW_T1_0001", "new ARROW_X9_0002"), found)
        // Advancing the main looper by DEFAULT_TIME_OUT brings onScanFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleConstant.DEFAULT_TIME_OUT.toLong()))
        assertTrue(finished)
    }

    @Test
    fun udpReceiverPostsTheReplyOfADeviceIgnoresOtherJsonAndTimesOutAfter90s() {
        BleLinker.initLinker()
        val data = mutableListOf<BleData>()
        // Every BleData posted on this bus key is collected, so the test can count the reply and
        // the timeout.
        LiveDataBus.get().with("key_livedata_bus_edit_bledata_device", BleData::class.java).observeForever { data += it }
        UDPReceiver.getInstance().startReceiver()
        val device = StandInBleDevice()
        // The receiver's worker opens its socket (and lock) after startReceiver returns; on a phone that is long
        // done before a datagram or the 90 s timeout, so the test waits for it as well.
        fun field(name: String) = UDPReceiver::class.java.getDeclaredField(name).apply { isAccessible = true }
            .get(UDPReceiver.getInstance())
        idle { field("multicastSocket") != null }
        // started again while listening: the earlier run ends and leaves the new one listening
        val first = field("threadPool") as ExecutorService
        UDPReceiver.getInstance().startReceiver()
        // The restart is done only when the first pool has terminated and a socket is open again.
        idle { first.isTerminated && field("multicastSocket") != null }
        device.datagram("""{"productKey":"X9","deviceName":"X9_0002"}""") // JSON without "mac" is not a reply
        // The reply is re-sent on each poll until one is posted.
        idle(10000) { device.datagram(); data.isNotEmpty() }
        // The device name and the MAC come from the reply, the MAC in lower case without colons,
        // together with status "0".
        assertEquals(BleData("CONFIG_BLE", "0", "T1_0001", "8c3a00000001"), data.single())
        idle { (field("threadPool") as ExecutorService).isShutdown } // the first run's worker has closed up
        UDPReceiver.getInstance().startReceiver()
        idle { field("multicastSocket") != null }
        // Ninety seconds on the main looper with no reply post status "1" with empty fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90))
        idle { data.size == 2 }
        assertEquals(BleData("CONFIG_BLE", "1", "", ""), data.last())
    }

    @Test
    fun gattStopReportsAnActiveDisconnectAndTheNextDeviceKeepsNoOldCharacteristic() {
        val events = mutableListOf<String>()
        val callback = object : BleGatt.IConnectCallback {
            override fun onConnectSuccess() { events += "connected" }
            override fun onConnectFailure(exception: BleException) {}
            override fun onDataWritten(characteristic: BluetoothGattCharacteristic, data: ByteArray, isSuccess: Boolean) {}
            override fun onDataNotified(characteristic: BluetoothGattCharacteristic, data: ByteArray) {}
            override fun onNotifyChange(status: Boolean) {}
            override fun onDataRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {}
            override fun onDisconnect(isActiveDisconnect: Boolean) { events += "disconnected $isActiveDisconnect" }
            override fun onFaNotifyChange() {}
        }
        // connect posts the device's GATT connect to the main looper, so the test waits for the
        // connected event.
        BleGatt.getInstance().connect(StandInBleDevice().device, callback)
        idle { events == listOf("connected") }
        // stop reports the disconnect synchronously and flags it as active.
        BleGatt.getInstance().stop()
        assertEquals(listOf("connected", "disconnected true"), events)

        // a device without the provisioning service gets no write meant for the first one's characteristic
        val other = adapter.getRemoteDevice("8C:3A:00:00:00:03")
        shadowOf(other).setGattConnectionInterceptor { gatt ->
            shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY))
            Handler(Looper.getMainLooper()).post { gatt.connect() }
        }
        BleGatt.getInstance().connect(other, callback)
        // Three events are connected, disconnected true, and connected to the second device.
        idle { events.size == 3 }
        // The second device offers only a random-UUID service, so there is no write characteristic
        // and writeData returns false.
        assertFalse(BleGatt.getInstance().writeData(byteArrayOf(1)))
    }

    @Test
    fun aesDecryptsWhatItEncrypted() {
        // The key counts up from 0 to 15 and the IV counts down from 15 to 0, so the two differ.
        val key = ByteArray(16) { it.toByte() }
        val iv = ByteArray(16) { (15 - it).toByte() }
        val plain = "配网数据".toByteArray()
        val cipher = AES.encrypt(key, iv, plain)!!
        assertFalse(cipher.contentEquals(plain))
        assertArrayEquals(plain, AES.decrypt(key, iv, cipher))
    }
}
