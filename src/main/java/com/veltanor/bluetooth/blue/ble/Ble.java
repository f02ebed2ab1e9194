/*
 * Wraps the Android Bluetooth adapter as a lazily created singleton that runs one timed BLE scan
 * at a time and reports matching devices to an IScanCallback. init must be called before scanning
 * so the adapter is fetched through APPContext. scan stores the callback, cancels any running scan
 * and its timeout, posts the timeout runnable and starts scanning; results arrive through onLeScan
 * below API 21 or through mScanCallback otherwise. The isScanning and hasScanResult flags are
 * shared by these paths and by the timeout, which picks onScanFinish or onScanTimeout. Adverts are
 * split by name: names containing ARROW_ follow the newer protocol, all others the older one,
 * which also fills the sdk fields.
 */
package com.veltanor.bluetooth.blue.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.veltanor.bluetooth.blue.context.APPContext;
import com.veltanor.common.model.ScanBle;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Ble implements BluetoothAdapter.LeScanCallback {
    private static final String TAG = Ble.class.getName();
    private static Ble instance;
    /**
     * These three are filled only by the older-protocol branch of mScanCallback, from the last
     * accepted advert, and are reset to null before each parse.
     */
    public String sdkDeviceName;
    public String sdkSn;
    public String sdkMac;
    /**
     * Bound to the Looper of the thread that first calls getInstance; that thread must have a
     * Looper, or requireNonNull throws and no instance is created. The timeout runnable runs on
     * that thread.
     */
    private Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
    /**
     * isScanning makes result handlers drop late callbacks after stopScan; hasScanResult records
     * whether any device was reported since startScan.
     */
    private boolean isScanning = false;
    private boolean hasScanResult = false;

    private IScanCallback iScanCallback;
    private IScanFilter iScanFilter;

    private BluetoothAdapter bluetoothAdapter;

    private BluetoothManager bluetoothManager;


    private List distances = new ArrayList();
    private int count = 0;

    private Ble() {
    }

    /**
     * Created on first call; the constructor does no Bluetooth work, so init is still needed
     * before scanning.
     */
    public static Ble getInstance() {
        if (instance == null) {
            synchronized (Ble.class) {
                if (instance == null) {
                    instance = new Ble();
                }
            }
        }
        return instance;
    }

    /**
     * Needs APPContext already initialised, since the BluetoothManager comes from its Context;
     * until this runs getBluetoothAdapter returns null.
     */
    public void init() {
        bluetoothManager = (BluetoothManager) APPContext.get().getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public String getsdkDeviceName() {
        return sdkDeviceName;
    }

    public String getsdkSn() {
        return sdkSn;
    }

    public void stop() {
        stopScan();
    }

    public void scan(IScanCallback iScanCallback) {
        this.iScanCallback = iScanCallback;
        // stopScan runs first so an earlier timeout is removed before the new one is posted;
        // otherwise an old runnable could end this scan early. Each call restarts the full
        // DEFAULT_TIME_OUT window of 300000 ms, five minutes.
        stopScan();
        handler.postDelayed(runnable, BleConstant.DEFAULT_TIME_OUT);
        startScan();
    }


    /**
     * Runs once per scan after DEFAULT_TIME_OUT, picks the callback by the hasScanResult flag, then
     * stops scanning.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //扫描超时
            if (hasScanResult) {
                iScanCallback.onScanFinish();
            } else {
                iScanCallback.onScanTimeout();
            }
            stopScan();
        }
    };

    private void startScan() {
        // Clearing hasScanResult here makes the timeout report onScanTimeout unless a device is
        // found during this scan.
        hasScanResult = false;
        isScanning = true;
        // Below API 21 this object's onLeScan is registered and the method returns before logging;
        // otherwise the LE scanner delivers results to mScanCallback.
        if (Build.VERSION.SDK_INT < 21) {
            bluetoothAdapter.startLeScan(this);
            return;
        } else if (Build.VERSION.SDK_INT >= 21) {
            bluetoothAdapter.getBluetoothLeScanner().startScan(mScanCallback);
        }
        Log.i(TAG, "startScan:------------------------------ 开始扫描");
    }

    private void stopScan() {
        isScanning = false;
        Log.i(TAG, "stopScan:------------------------------ 结束扫描");

        // Removing the runnable first means stopping early, through stop or a new scan, never
        // fires the timeout callbacks.
        handler.removeCallbacks(runnable);

        // The adapter is null until init has run, so stop and destroy do nothing more before init;
        // the pending timeout is still cleared.
        if (bluetoothAdapter == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < 21) {
//蓝牙停止广播搜索
            bluetoothAdapter.stopLeScan(this);
        } else if (Build.VERSION.SDK_INT >= 21) {
            // The LE scanner is only requested while Bluetooth is on, since getBluetoothLeScanner
            // gives null when the adapter is off; cancelDiscovery also ends any classic discovery.
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                bluetoothAdapter.cancelDiscovery();
            }
        }
    }

    public void destroy() {
        stop();
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Legacy results are dropped when not scanning, and reported only when a filter is set and
        // accepts the device; with no filter nothing is reported.
        if (!isScanning) {
            return;
        }
        if (iScanFilter != null) {
            BluetoothDevice filteredDevice = iScanFilter.onFilter(device);
            Log.d(TAG, " device: device name +++++" + device.getName() + " device address: " + device.getAddress());
            if (filteredDevice != null && iScanCallback != null) {
                hasScanResult = true;
                iScanCallback.onDeviceFound(new ScanBle(filteredDevice, rssi));
            }
        }
    }

    /**
     * 设置过滤器
     *
     * @param iScanFilter IScanFiler
     */
    public void setIScanFilter(IScanFilter iScanFilter) {
        // The filter stays set across scans until replaced; with null, the ARROW_ branch reports
        // state-00 devices through onNewDeviceFound, and legacy and older-protocol results are
        // ignored.
        this.iScanFilter = iScanFilter;
    }

    private ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.e(TAG, "收到蓝牙广播: name:---" + result.getDevice().getName() + "--" + ", address:---" + result.getDevice().getAddress() + "--" + ", rssi:--" + result.getRssi() + "--，bytes----" + HexUtil.encodeHexStr(result.getScanRecord().getBytes()) + "--, scanRecord:----" + result.getScanRecord());

            /**
             * 新版本配网协议
             */
            if (TextUtils.isEmpty(result.getDevice().getName())) {
                return;
            }
            if (result.getDevice().getName().contains("ARROW_")) {
                Log.e(TAG, "执行新蓝牙协议: ---");
                /**
                 * 新蓝牙协议执行逻辑
                 */
                int index = HexUtil.strStr(HexUtil.encodeHexStr(result.getScanRecord().getBytes()), "ff");
                String state = HexUtil.encodeHexStr(HexUtil.subBytes(result.getScanRecord().getBytes(), index / 2 + 7, 1));
                Log.i(TAG, "蓝牙状态 -----: " + state);

                // With a filter, accepted devices go to onDeviceFound whatever the state byte; the
                // isScanning check comes after the filter call, so the filter still sees late
                // results.
                if (iScanFilter != null) {
                    BluetoothDevice device = iScanFilter.onFilter(result.getDevice());
                    if (!isScanning) {
                        return;
                    }
                    if (device != null && iScanCallback != null) {
                        Log.i(TAG, "搜索到蓝牙名称" + result.getDevice().getName());

                        hasScanResult = true;
                        iScanCallback.onDeviceFound(new ScanBle(device, result.getRssi()));
                    }
                } else {
                    // Without a filter, only devices whose state byte is 00 are reported, through
                    // onNewDeviceFound; this path does not check isScanning.
                    if ("00".equals(state)) {
                        /**
                         * 当前为搜索状态，有新的蓝牙发送
                         */
                        if (iScanCallback != null) {
                            Log.e(TAG, "新蓝牙回调---------");
                            hasScanResult = true;
                            iScanCallback.onNewDeviceFound(new ScanBle(result.getDevice(), result.getRssi()));
                        }

                    }

                }

            } else {
                /**
                 * 旧版本蓝牙协议执行
                 */
                if (!isScanning) {
                    return;
                }
                if (iScanFilter != null) {
                    BluetoothDevice device = iScanFilter.onFilter(result.getDevice());
                    if (device != null && iScanCallback != null) {
                        Log.e(TAG, "执行旧蓝牙协议: ---");

                        Log.i(TAG, "旧版本搜索到蓝牙名称" + result.getDevice().getName());
                        // Parse errors are swallowed; the finally block still reports the device,
                        // with the sdk fields cleared rather than left from an earlier advert.
                        try {
                            sdkDeviceName = sdkSn = sdkMac = null;
                            byte[] bytes = result.getScanRecord().getBytes();
                            String payloadStr = HexUtil.bytes2HexString(bytes);
                            sdkDeviceName = HexUtil.getDeviceName(payloadStr);
                            sdkMac = result.getDevice().getAddress();
                            sdkSn = HexUtil.getSn(payloadStr, sdkMac);
                        } catch (Exception e) {
                            e.getStackTrace();
                        } finally {
                            Log.d(TAG, " 旧蓝牙 ----sdkDeviceName--" + sdkDeviceName + " --sdkSn:----- " + sdkSn);
                            hasScanResult = true;
                            iScanCallback.onDeviceFound(new ScanBle(device, result.getRssi()));

                        }
                    }
                }

            }
        }
    };


    /**
     * onDeviceFound gets filtered devices from either path; onNewDeviceFound comes only from the
     * ARROW_ branch with no filter. onScanFinish or onScanTimeout fires only when the timeout
     * runs, never on stop.
     */
    public interface IScanCallback {
        /**
         * 扫描到设备
         *
         * @param device ScanBle
         */
        void onDeviceFound(ScanBle device);


        void onNewDeviceFound(ScanBle device);

        /**
         * 扫描完成
         */
        void onScanFinish();

        /**
         * 扫描超时
         */
        void onScanTimeout();
    }

    /**
     * Returns the device to report, or null to drop it; the returned device, not the scanned one,
     * is wrapped in ScanBle.
     */
    public interface IScanFilter {
        BluetoothDevice onFilter(BluetoothDevice device);
    }


}
