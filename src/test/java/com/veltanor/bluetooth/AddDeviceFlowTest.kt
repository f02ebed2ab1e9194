/*
 * Drives the device-adding screens under Robolectric, pairing them with a StandInBleDevice through
 * the shadowed Bluetooth adapter and LE scanner. Each test opens its first screen with open and
 * follows each screen it starts with next. Every controller is kept in controllers, so close can
 * take down the screens still alive and stop the BLE engine after each test. The tests cover a
 * full bind that ends in the picked room, the Bluetooth-off prompt and how its scan follows the
 * screen's lifecycle, and a device that answers with the failure frame until it is retried.
 */
package com.veltanor.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.bluetooth.blue.ble.BleLinker
import com.veltanor.bluetooth.blue.ble.HexUtil
import com.veltanor.bluetooth.blue.context.APPContext
import com.veltanor.common.manager.FamilyManager
import com.veltanor.network.manager.ApiManager
import com.veltanor.testing.ServerTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

class AddDeviceFlowTest : ServerTest() {
    /**
     * These are getters, read again on each access rather than stored, so each use reaches the
     * adapter and main looper current at that moment.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * The scan callbacks registered on the shadowed LE scanner; their count is the number of
     * running scans, which the tests check as 1 or 0.
     */
    private val scans get() = shadowOf(adapter.bluetoothLeScanner).scanCallbacks

    /**
     * The bus outlives a test: its screens are closed so that their observers go too, and its pending posts
     * are delivered (a post left in the reset looper would hold back every later post on that key).
     */
    @After
    fun close() {
        // Screens that next has already taken to destroyed are skipped; the rest go through pause,
        // stop and destroy.
        controllers.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        BleLinker.getInstance().stopConnect()
        looper.idle()
    }

    /**
     * setup runs the activity up to resumed, and the controller is recorded so that close can
     * destroy it.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent).setup().also { controllers += it }

    /** The screen the current one started, launched; a finishing screen is taken through to destroyed. */
    private fun <A : Activity> next(from: ActivityController<*>, cls: Class<A>): ActivityController<A> {
        // peekNextStartedActivity leaves the intent in place while the test waits;
        // nextStartedActivity then consumes it, so each started screen is taken only once.
        idle { shadowOf(from.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(from.get()).nextStartedActivity
        // A wrong screen fails here, at the step that started it, rather than at some later
        // lookup.
        assertEquals(cls.name, intent.component?.className)
        if (from.get().isFinishing) from.pause().stop().destroy()
        return open(cls, intent)
    }

    /** Bluetooth on or off, and the engine started as the app starts it. */
    private fun linker(enabled: Boolean) = RuntimeEnvironment.getApplication().also {
        // The adapter state is set before the engine starts, so the engine starts with that state
        // already in place.
        shadowOf(adapter).setEnabled(enabled)
        APPContext.init(it)
        BleLinker.initLinker()
    }

    private fun click(list: RecyclerView, position: Int) {
        // Each poll advances the main looper 20 ms, so rows that load later get laid out before a
        // holder is looked for.
        idle { looper.idleFor(Duration.ofMillis(20)); list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun aProductPickedOnTheAddScreenEndsBoundInThePickedRoom() {
        login()
        // Family "1" is the same id whose devices are queried from the server at the end of the
        // test.
        FamilyManager.saveFamilyId("1")
        shadowOf(adapter).setEnabled(true)
        val device = StandInBleDevice()
        val add = open(AddDeviceActivity::class.java)
        click(add.get().mBinding.rvDeviceModel, 0)

        val prompt = next(add, DeviceResetPromptActivity::class.java)
        // The device advertises only after the prompt shows its guide image, which loads from the
        // server's /files/guide.png.
        idle { prompt.get().mViewModel.bleGuideLiveData.value?.url?.endsWith("/files/guide.png") == true }
        device.advertise(-85)
        // Each advert moves the flow on by one screen: the first from the reset prompt to
        // ownership, the second from ownership to Wi-Fi selection.
        val owner = next(prompt, EquipmentOwnershipActivity::class.java)
        device.advertise(-50)
        val wifi = next(owner, DeviceWiFiSelectActivity::class.java)
        wifi.get().mBinding.etWifiName.setText("home")
        wifi.get().mBinding.etWifiPassword.setText("12345678")
        wifi.get().mBinding.tvItemNext.performClick()

        // the engine leaves 3 s before each of its five writes
        val link = next(wifi, DeviceCommunicationActivity::class.java)
        // The 30000 limit leaves room for the five spaced writes.
        idle(30000) { link.get().mBinding.llDeviceBindingLayout.visibility == View.VISIBLE }
        // The password frame is built with HexUtil, the same encoding the device uses to record
        // what it receives.
        val password = HexUtil.encodeHexStr("12345678".toByteArray())
        // The list holds the frames in write order, so an added, dropped or reordered write fails
        // the test.
        assertEquals(listOf("30000000", "10000100", "11b14e5fd45d73c0", "21000308$password", "20000400"), device.written)
        val success = next(link, DeviceSuccessActivity::class.java)
        assertEquals("智能坐便器", success.get().mBinding.etDeviceName.text.toString())

        val posted = mutableListOf<Any>()
        // The observer is added before the room is clicked, so the post cannot arrive unheard.
        LiveDataBus.get().with("key_livedata_bus_out_ble_close_select_room").observeForever { posted += it }
        click(success.get().mBinding.rvRoom, 1)
        success.get().mBinding.tvItemFinish.performClick()
        idle { posted.isNotEmpty() }
        assertEquals(listOf<Any>(1), posted)
        // single fails on zero or on more than one matching device, so a bind that happened twice
        // also fails.
        val devices = runBlocking { ApiManager.api.devices("1") }.data!!
        assertEquals("卧室", devices.single { it.deviceTagName == "智能坐便器" }.roomName)
        // The add screen that started the flow is finishing as well.
        assertTrue(add.get().isFinishing)
    }

    @Test
    fun withBluetoothOffTheResetPromptAsksForItAndScansOnceItIsOn() {
        val app = linker(false)
        val screen = open(DeviceResetPromptActivity::class.java)
        val prompt = screen.get()
        // With the adapter off, the prompt shows its Bluetooth layout instead of scanning.
        idle { prompt.mBinding.llBleLayout.visibility == View.VISIBLE }
        prompt.mBinding.tvItemOpenBle.performClick()
        // The open button asks the system through startActivityForResult with
        // ACTION_REQUEST_ENABLE.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(prompt).nextStartedActivityForResult.intent.action)
        shadowOf(adapter).setEnabled(true)
        // The state-change broadcast is sent by hand so the screen hears that the adapter came on.
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        idle { prompt.mBinding.llBleLayout.visibility == View.GONE }
        assertEquals(1, scans.size)
        // leaving the app briefly stops the scan, coming back starts it again
        screen.pause().stop()
        assertEquals(0, scans.size)
        screen.start().resume()
        assertEquals(1, scans.size)
    }

    @Test
    fun aDeviceAnsweringTheFailureFrameCannotConnectUntilRetried() {
        val app = linker(true)
        // With fail set, the device answers the encryption request with the failure frame instead
        // of success.
        val device = StandInBleDevice().apply { fail = true }
        // Extras carry the device and the Wi-Fi details directly, skipping the earlier screens.
        val intent = Intent(app, DeviceCommunicationActivity::class.java).putExtra("bluetoothDevice", device.device)
            .putExtra("wifiName", "home").putExtra("wifiPassword", "12345678")
        val link = open(DeviceCommunicationActivity::class.java, intent).get()
        idle(10000) { link.mBinding.llErrorLayout.visibility == View.VISIBLE }
        assertEquals("无法连接设备", link.mBinding.tvErrorTitle.text)

        device.fail = false
        link.mBinding.tvItemBleRetry.performClick()
        // Retry hides the error layout at once, before any frame is written.
        assertEquals(View.GONE, link.mBinding.llErrorLayout.visibility)
        idle(15000) { device.written.size >= 3 }
        // The first failed attempt wrote only its request frame; the retry writes the request
        // again and then goes on to the next frame.
        assertEquals(listOf("30000000", "30000000", "10000100"), device.written.take(3))
        // The title's left view closes the screen.
        link.mBinding.tbTitle.leftLayoutView.performClick()
        assertTrue(link.isFinishing)
    }
}
