/*
 * Runs a Bluetooth provisioning screen. The device and Wi-Fi credentials arrive as intent extras,
 * are written onto the BleLinker singleton, and a connection is started. Status events posted on a
 * LiveDataBus key move the progress bar through three stages: 0 to 20 while connecting, 20 to 80
 * while the device joins the network, and 80 to 100 while binding. Each stage is driven by one
 * progressTimer job held in countDownCoroutines. During the last stage the timer polls
 * recentNetwork; a true answer sets isBind, stops the timer and requests logicBindDevice, whose
 * result opens the success page and finishes. Timer expiry or a failed event switches to the error
 * layout.
 */
package com.veltanor.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veltanor.base.base.BaseMvvmActivity
import com.veltanor.base.ext.countDownCoroutines
import com.veltanor.base.ext.onClick
import com.veltanor.base.log.LogUtil
import com.veltanor.base.utils.LiveDataBus
import com.veltanor.base.utils.getColorFromResource
import com.veltanor.bluetooth.blue.ble.BleLinker
import com.veltanor.bluetooth.databinding.ActivityDeviceCommunicationBinding
import com.veltanor.bluetooth.viewmodel.BleViewModel
import com.veltanor.common.manager.FamilyManager
import com.veltanor.common.model.BleData
import com.veltanor.common.model.LogicBindDevice
import kotlinx.coroutines.Job

/**
 *@description 设备通讯
 */
class DeviceCommunicationActivity :
    BaseMvvmActivity<ActivityDeviceCommunicationBinding, BleViewModel>() {
    /**
     * Read from the launch intent in initData, and reused by the retry button to reconnect.
     */
    private var bluetoothDevice: BluetoothDevice? = null
    /**
     * The current progress job. Each progressTimer call cancels the previous one first, so two
     * timers never add to initPercent at the same time.
     */
    var countDownCoroutines: Job? = null
    /**
     * Running progress value. The timer's first lambda adds to it, and the last lambda compares it
     * with range to choose an error message.
     */
    private var initPercent = 0F

    //判断是否绑定过
    private var isBind = false

    /**
     * Launch values are kept so retry can write them back onto BleLinker. deviceName and sn are
     * filled from CONFIG_BLE or OldCONFIG_BLE events and later sent to recentNetwork and
     * logicBindDevice.
     */
    private var bssid: String = ""
    private var blueName: String = ""
    private var wifiName: String = ""
    private var wifiPassword: String = ""
    private var deviceName: String = ""
    private var sn: String = ""

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.statusBarColor = getColorFromResource(com.veltanor.common.R.color.white)
        window.navigationBarColor = getColorFromResource(com.veltanor.common.R.color.white)
        initListener()
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        bluetoothDevice = intent.getParcelableExtra("bluetoothDevice")
        // Wrapping an extra in a string template turns a missing extra into the text "null", so
        // the empty checks below stop only on extras passed as empty strings.
        bssid = "${intent.getStringExtra("bssid")}"
        wifiName = "${intent.getStringExtra("wifiName")}"
        wifiPassword = "${intent.getStringExtra("wifiPassword")}"
        blueName = "${intent.getStringExtra("blueName")}"
        // Returning here leaves the screen with no timer, no connection and none of the observers
        // below registered.
        if (wifiName.isEmpty() || wifiPassword.isEmpty()) {
            return
        }
        if (bluetoothDevice == null) {
            return
        }
        LogUtil.i("配网要连接的设备mac-----" + bluetoothDevice?.address)
        LogUtil.i("配网要连接的设备name----" + bluetoothDevice?.name)
        // First stage: the bar moves from 0 toward 20 in 30 steps of 20/30, about 0.67 each.
        progressTimer(0, 20F, 30F)
        BleLinker.getInstance().bssid = bssid
        BleLinker.getInstance().bleName = blueName
        BleLinker.getInstance().ssid = wifiName
        BleLinker.getInstance().password = wifiPassword
        BleLinker.getInstance().startConnect(bluetoothDevice)

        // Any value on the close key finishes this screen, including the "closeble" and
        // "succeedble" values this activity posts itself.
        LiveDataBus.get().with("key_livedata_bus_out_ble_close", String::class.java)
            .observe(this) {
                finish()
            }

        // Device progress events. The status selects the stage; data "0" means success, and any
        // other data takes that stage's error path.
        LiveDataBus.get().with("key_livedata_bus_edit_bledata_device", BleData::class.java)
            .observe(this) { bleData ->
                LogUtil.i(bleData.toString())
                if (bleData.status == "CONNECT_BLE") {
                    if (bleData.data == "0") {
                        // Connection succeeded: the second stage restarts the timer at 20 and
                        // moves toward 80 over 90 steps, again 60/90, about 0.67 per step.
                        progressTimer(20, 60F, 90F)
                        mBinding.ivBleConnectStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                        mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                    } else {
                        // Failure cancels the timer before showing the connection error, which
                        // hides the fourth and fifth hint rows.
                        countDownCoroutines?.cancel()
                        mBinding.llBleLayout.visibility = View.GONE
                        mBinding.llErrorLayout.visibility = View.VISIBLE
                        mBinding.llErrorLayout4.visibility = View.GONE
                        mBinding.llErrorLayout5.visibility = View.GONE
                        mBinding.tvErrorTitle.text = "无法连接设备"
                        mBinding.tvErrorContent1.text = "确认设备正确重置，已处于配网状态；"
                        mBinding.tvErrorContent2.text = "配网过程中，将手机尽量靠近设备"
                        mBinding.tvErrorContent3.text = "手机与设备之间避免物体阻隔"
                    }
                } else if (bleData.status == "CONFIG_BLE") {
                    if (bleData.data == "0") {
                        deviceName = "${bleData.deviceName}"
                        sn = "${bleData.sn}"
                        // Network joined: the third stage starts at 80. Because percent is 80,
                        // every step of this timer calls recentNetwork with the deviceName stored
                        // just above.
                        progressTimer(80, 20F, 30F)
                        mBinding.ivBleConnectStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                        mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                        mBinding.ivDeviceNetworkingStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                        mBinding.llDeviceBindingLayout.visibility = View.VISIBLE
                    } else {
                        // The network error shows all five hint rows, unlike the connection error.
                        countDownCoroutines?.cancel()
                        mBinding.llBleLayout.visibility = View.GONE
                        mBinding.llErrorLayout.visibility = View.VISIBLE
                        mBinding.llErrorLayout4.visibility = View.VISIBLE
                        mBinding.llErrorLayout5.visibility = View.VISIBLE
                        mBinding.tvErrorTitle.text = "设备无法连网"
                        mBinding.tvErrorContent1.text = "将设备与路由器尽量靠近；"
                        mBinding.tvErrorContent2.text = "设备与路由器避免物体阻隔；"
                        mBinding.tvErrorContent3.text = "确保输入正确的WIFI密码；"
                        mBinding.tvErrorContent4.text = "检查家庭网络是否可以正常访问；"
                        mBinding.tvErrorContent5.text = "需要选择2.4GHZ网络进行配网；"
                    }
                } else if (bleData.status == "OldCONNECT_BLE") {
                    // Old flow: isOld makes every step of this 20-to-80 timer mark the first stage
                    // done and poll recentNetwork once deviceName is known. Its expiry shows the
                    // network error unless isBind was set.
                    progressTimer(20, 60F, 90F, true)
                    mBinding.ivBleConnectStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                    mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                } else if (bleData.status == "OldCONFIG_BLE") {
                    // The old flow only stores the identifiers here; the timer started by
                    // OldCONNECT_BLE uses them on its next step.
                    deviceName = "${bleData.deviceName}"
                    sn = "${bleData.sn}"
                }
            }

        // Answer to the recentNetwork polling. True means the device is online, so the timer
        // stops, the bar is forced to 100 and the bind request is sent.
        mViewModel.recentNetworkLiveData.observe(this) {
            if (it != null) {
                isBind = it
                if (it) {
                    countDownCoroutines?.cancel()
                    mBinding.pbProgressBar.progress = 100F
                    mBinding.ivDeviceNetworkingStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                    mBinding.llDeviceBindingLayout.visibility = View.VISIBLE
                    val familyId = FamilyManager.getFamilyId()
                    // Without a family id no bind request is sent, and the screen stays at 100.
                    if (!familyId.isNullOrEmpty()) {
                        mViewModel.logicBindDevice(deviceName, sn, familyId)
                    }
                }
            }
        }

        // Bind result: any non-null value finishes the screen, but the success page opens only
        // when deviceId is present.
        mViewModel.logicBindDeviceLiveData.observe(this) {
            if (it != null) {
                it.deviceId?.let { deviceId ->
                    DeviceSuccessActivity.start(
                        this,
                        deviceId,
                        "${it.deviceTagName}"
                    )
                }
                // Notifies other screens on the close key; this screen's own close observer also
                // receives it.
                LiveDataBus.get().with("key_livedata_bus_out_ble_close")
                    .postValue("succeedble")
                finish()
            }
        }
    }

    /**
     * 定时器
     */
    private fun progressTimer(
        percent: Int,
        range: Float,
        time: Float,
        isOld: Boolean = false
    ) {
        // Cancelling first and resetting initPercent lets a later stage replace an earlier timer
        // without both adding to the same value.
        countDownCoroutines?.cancel()
        initPercent = percent.toFloat()
        mBinding.pbProgressBar.progress = initPercent
        mBinding.pbProgressBar.setProgressMax(100f)
        // The step count is time.toInt(). The first lambda adds range/time per call; for example,
        // with percent 0, range 20 and time 30, each call adds 0.667, so 30 calls bring
        // initPercent to about 20.
        countDownCoroutines =
            countDownCoroutines(
                time.toInt(), lifecycleScope,
                {
                    mBinding.pbProgressBar.apply {
                        initPercent += range / time
                        LogUtil.i("定时器+$initPercent" + "计算${range / time}")
                        setProgressWithAnimation(initPercent, 1000)
                        progress = initPercent
                        // In the binding stage (percent 80) and in the old flow, each step also
                        // polls recentNetwork. This needs a deviceName taken from a CONFIG_BLE or
                        // OldCONFIG_BLE event.
                        if (percent == 80||isOld==true) {
                            mBinding.ivBleConnectStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                            mBinding.llDeviceNetworkingLayout.visibility = View.VISIBLE
                            // Only the binding stage marks networking done and shows the binding
                            // row; the old flow marks just the first stage.
                            if (isOld==false){
                                mBinding.ivDeviceNetworkingStart.setImageResource(R.mipmap.ic_bluetooth_scan_ok)
                                mBinding.llDeviceBindingLayout.visibility = View.VISIBLE
                            }
                            if (!TextUtils.isEmpty(deviceName)) {
                                mViewModel.recentNetwork(deviceName)
                            }
                        }
                    }
                },
                {},
                {
                    // The last lambda snaps the bar to the stage's end; for example, 20 + 60 = 80
                    // for the second stage.
                    mBinding.pbProgressBar.progress = percent + range
                    // If the binding stage or the old flow ends without a true recentNetwork
                    // answer, it counts as a network failure.
                    if ((percent==80||isOld==true)&&!isBind){
                        BleLinker.getInstance().stopLink()
                        mBinding.llBleLayout.visibility = View.GONE
                        mBinding.llErrorLayout.visibility = View.VISIBLE
                        mBinding.llErrorLayout4.visibility = View.VISIBLE
                        mBinding.llErrorLayout5.visibility = View.VISIBLE
                        mBinding.tvErrorTitle.text = "设备无法连网"
                        mBinding.tvErrorContent1.text = "将设备与路由器尽量靠近；"
                        mBinding.tvErrorContent2.text = "设备与路由器避免物体阻隔；"
                        mBinding.tvErrorContent3.text = "确保输入正确的WIFI密码；"
                        mBinding.tvErrorContent4.text = "检查家庭网络是否可以正常访问；"
                        mBinding.tvErrorContent5.text = "需要选择2.4GHZ网络进行配网；"
                    }else if (percent == 0 && initPercent >= range) {
                        BleLinker.getInstance().stopLink()
                        mBinding.llBleLayout.visibility = View.GONE
                        mBinding.llErrorLayout.visibility = View.VISIBLE
                        mBinding.llErrorLayout4.visibility = View.GONE
                        mBinding.llErrorLayout5.visibility = View.GONE
                        mBinding.tvErrorTitle.text = "无法连接设备"
                        mBinding.tvErrorContent1.text = "确认设备正确重置，已处于配网状态；"
                        mBinding.tvErrorContent2.text = "配网过程中，将手机尽量靠近设备"
                        mBinding.tvErrorContent3.text = "手机与设备之间避免物体阻隔"
                    } else if (percent == 20 && initPercent >= range) {
                        BleLinker.getInstance().stopLink()
                        mBinding.llBleLayout.visibility = View.GONE
                        mBinding.llErrorLayout.visibility = View.VISIBLE
                        mBinding.llErrorLayout4.visibility = View.VISIBLE
                        mBinding.llErrorLayout5.visibility = View.VISIBLE
                        mBinding.tvErrorTitle.text = "设备无法连网"
                        mBinding.tvErrorContent1.text = "将设备与路由器尽量靠近；"
                        mBinding.tvErrorContent2.text = "设备与路由器避免物体阻隔；"
                        mBinding.tvErrorContent3.text = "确保输入正确的WIFI密码；"
                        mBinding.tvErrorContent4.text = "检查家庭网络是否可以正常访问；"
                        mBinding.tvErrorContent5.text = "需要选择2.4GHZ网络进行配网；"
                    }
                }
            )
        // Job.start has effect only on a job that has not started yet; otherwise it returns false.
        countDownCoroutines?.start()
    }

    /**
     * 初始化点击事件监听
     */
    private fun initListener() {
        // Back stops the link and posts "closeble" so other screens listening on the close key can
        // close too.
        mBinding.tbTitle.leftLayoutView.onClick {
            BleLinker.getInstance().stopLink()
            LiveDataBus.get().with("key_livedata_bus_out_ble_close").postValue("closeble")
            finish()
        }
        //重试
        mBinding.tvItemBleRetry.onClick {
            // Retry restores the progress layout, tears down any connection, restarts the first
            // stage from 0 and reconnects with the stored launch values.
            mBinding.llBleLayout.visibility = View.VISIBLE
            mBinding.llErrorLayout.visibility = View.GONE
            BleLinker.getInstance().stopConnect()
            BleLinker.getInstance().stopLink()
            progressTimer(0, 20F, 30F)
            BleLinker.getInstance().bssid = bssid
            BleLinker.getInstance().ssid = wifiName
            BleLinker.getInstance().password = wifiPassword
            BleLinker.getInstance().startConnect(bluetoothDevice)
        }
        //打开蓝牙
        mBinding.tvItemOpenBle.onClick {
            // Asks the system to turn Bluetooth on, with request code 1.
            val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableIntent, 1)
        }
    }

    /**
     * Leaving the foreground stops the connection and the link. The timer runs in lifecycleScope,
     * so it keeps going until it is cancelled or the activity is destroyed.
     */
    override fun onStop() {
        super.onStop()
        BleLinker.getInstance().stopConnect()
        BleLinker.getInstance().stopLink()
    }

    override fun onDestroy() {
        super.onDestroy()
        BleLinker.getInstance().stopConnect()
        BleLinker.getInstance().stopLink()
    }

    companion object {
        /**
         * Launch entry point. The extra keys here must match the ones initData reads.
         */
        fun start(
            context: Context,
            bluetoothDevice: BluetoothDevice,
            wifiName: String,
            wifiPassword: String,
            bssid: String,
            blueName: String
        ) {
            val intent = Intent(context, DeviceCommunicationActivity::class.java)
            intent.putExtra("bluetoothDevice", bluetoothDevice)
            intent.putExtra("bssid", bssid)
            intent.putExtra("wifiName", wifiName)
            intent.putExtra("wifiPassword", wifiPassword)
            intent.putExtra("blueName",blueName)
            context.startActivity(intent)
        }
    }
}
