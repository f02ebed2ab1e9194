/*
 * Runs WiFi provisioning over BLE and reports each step to the web layer through WebCallBack.
 * startBleLink scans with a name filter and posts each matching device on LiveDataBus.
 * startConnect then connects through BleGatt, turns notifications on and sends an encryption
 * request. When the device answers, the SSID and password go out as framed writes spaced three
 * seconds apart on a single worker thread. Two handler timeouts bound the exchange, and the
 * device's reply ends it either with link success, which starts the UDP receiver, or with an
 * error. Receivers registered by init keep the WiFi and Bluetooth state fields current, so
 * initLinker must run first.
 */
package com.veltanor.bluetooth.blue.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.veltanor.base.utils.LiveDataBus;
import com.veltanor.bluetooth.blue.ble.exception.BleException;
import com.veltanor.bluetooth.blue.callback.WebCallBack;
import com.veltanor.bluetooth.blue.context.APPContext;
import com.veltanor.bluetooth.blue.handler.HandlerUtils;
import com.veltanor.common.model.BleData;
import com.veltanor.common.model.ScanBle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BleLinker {
    private static BleLinker instance;
    /**
     * Timeouts run on the looper of the thread that creates the singleton.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * A single worker that spaces out GATT writes; stops, timeouts and destroy shut it down, and
     * write() recreates it when needed.
     */
    private ExecutorService threadPool = Executors.newSingleThreadExecutor();
    private BroadcastReceiver wifiChangedReceiver;
    private BroadcastReceiver bluetoothStateChangedReceiver;
    private WifiManager wifiManager;
    private String ssid;
    private String password;
    private String bleName;
    private String bssid;
    private String productCode;
    private String macAddress;
    /**
     * When true, the scan runs with no name filter.
     */
    private boolean autoBle = false;
    /**
     * 1 or 2, depending on the frequency of the connected WiFi; it stays 0 until a connected
     * network has been read.
     */
    private int wifiType = 0;
    private boolean wifiConnect = false;
    private boolean bluetoothEnable = false;
    /**
     * The last SSID sent to the web layer; it becomes null once WiFi is found disconnected.
     */
    private String wifiSsid = "";


    private BleLinker() {
    }

    /**
     * Each receiver ignores the intent's contents and reads the current state again before
     * reporting.
     */
    public void init() {
        wifiManager = (WifiManager) APPContext.get().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sendWifiState();
            }
        };

        bluetoothStateChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sendBLEState();
            }
        };
        APPContext.get().registerReceiver(wifiChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        APPContext.get().registerReceiver(bluetoothStateChangedReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void sendWifiState() {
        ConnectivityManager connManager = (ConnectivityManager) APPContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Any connectivity change lands here, so the WiFi state is worked out from scratch each
        // time.
        boolean isWifiConn = mWifi.isConnected();
        String newSsid = null;

        if (isWifiConn) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                newSsid = wifiInfo.getSSID();
                // The frequency is in MHz: 2437 gives type 1, and 5180 gives type 2.
                wifiType = wifiInfo.getFrequency() > 4900 ? 2 : 1;
            }
            // Falls back to the network info's extra field when the connection info gave no usable
            // SSID.
            if (LinkerUtils.isEmptySsid(newSsid)) {
                newSsid = mWifi.getExtraInfo();
            }
            // When an SSID is known and connection info exists, the name is looked up again by
            // network id through LinkerUtils.
            if (!LinkerUtils.isEmptySsid(newSsid) && wifiInfo != null) {
                newSsid = LinkerUtils.getSsid(APPContext.get(), wifiInfo.getNetworkId());
            }
            try {
                wifiConnect = true;
                wifiSsid = newSsid;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                wifiConnect = false;
                wifiSsid = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Bluetooth flag sent here is the value cached by the last sendBLEState or initLinker.
        WebCallBack.sendWifiAndBleStatus("WIFI", wifiConnect, wifiSsid, bluetoothEnable, wifiType);
    }

    public void sendBLEState() {
        // Reads the adapter itself rather than the intent extras, so the value is the state at the
        // time of handling.
        bluetoothEnable = Ble.getInstance().getBluetoothAdapter().isEnabled();
        WebCallBack.sendWifiAndBleStatus("BLE", wifiConnect, wifiSsid, bluetoothEnable, wifiType);
        WifiStatusBean bean = new WifiStatusBean();
        bean.setType("ble");
        bean.setBluetoothEnable(bluetoothEnable);
        // Only the Bluetooth path posts to LiveDataBus; WiFi changes go to the web layer alone.
        LiveDataBus.get().with("key_livedata_bus_edit_wifi_status").postValue(bean);
    }

    public static BleLinker getInstance() {
        if (instance == null) {
            synchronized (BleLinker.class) {
                if (instance == null)
                    instance = new BleLinker();
            }
        }
        return instance;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public void startBleLink(){
        // With Bluetooth off, the error and the current state are sent and no scan starts.
        if(!Ble.getInstance().getBluetoothAdapter().isEnabled()){
            WebCallBack.sendLinkError(LinkerError.BLUETOOTH_DISABLED);
            sendBLEState();
            return;
        }
        startScan();
    }

    /**
     * Armed for 40 s once the WiFi frames are queued; when it fires, it reports a link timeout,
     * closes the GATT client and drops any writes still waiting.
     */
    private Runnable configTimeoutRunnable = () -> {
        WebCallBack.sendLinkError(LinkerError.LINK_TIME_OUT);
        BleGatt.getInstance().disconnect();
        threadPool.shutdownNow();
    };

    /**
     * Armed for 90 s after the encryption request; when it fires, it reports a config failure and
     * tears the whole link down.
     */
    private Runnable sendConfigRunnable = () -> {
        WebCallBack.sendLinkError(LinkerError.CONFIG_BLE_FAILED);
        stopConnect();
    };

    private void startScan() {
        // Clears the timers, queued writes, any running scan, the GATT client and the UDP receiver
        // left from an earlier attempt.
        stopConnect();
        // autoBle scans without a filter: Ble then reports only new-protocol devices waiting to be provisioned.
        Ble.getInstance().setIScanFilter(autoBle ? null : bluetoothDevice ->  {
            // With no name set, the default service name is used. Because && binds tighter than
            // ||, a device passes on an exact name match, or when a product code is set and its
            // name contains it; for example, productCode "AB" lets "X-AB-1" through.
            String name = TextUtils.isEmpty(bleName) ? BleConstant.BLE_SERVICE_NAME : bleName;
            if (name.equals(bluetoothDevice.getName()) || !TextUtils.isEmpty(productCode) && bluetoothDevice.getName().contains(productCode)) {
                return bluetoothDevice;
            }
            return null;
        });
        Ble.getInstance().scan(new Ble.IScanCallback() {
            @Override
            public void onDeviceFound(ScanBle scanBle) {
                // An empty address accepts every device; otherwise only the device with that
                // address is passed on.
                if (!TextUtils.isEmpty(macAddress) && !macAddress.equals(scanBle.getBluetoothDevice().getAddress())) {
                    return;
                }
                WebCallBack.sendLinkProgress(LinkProgress.FIND_DEVICE);
                // This class does not connect here; the device is only posted on this LiveDataBus
                // key.
                LiveDataBus.get().with("key_livedata_bus_edit_blename_device").postValue(scanBle);
            }

            @Override
            public void onNewDeviceFound(ScanBle scanBle) {
                onDeviceFound(scanBle);
            }

            @Override
            public void onScanTimeout() {
                // A scan timeout is only reported; no state is reset.
                WebCallBack.sendLinkError(LinkerError.BLE_NOT_FOUND);
            }

            @Override
            public void onScanFinish() {
            }
        });
        WebCallBack.sendLinkProgress(LinkProgress.SCAN_BLE);
    }

    private void postBleData(String status, String data) {
        LiveDataBus.get().with("key_livedata_bus_edit_bledata_device").postValue(new BleData(status, data, "", ""));
    }

    /**
     * BleGatt retries error disconnects itself and calls onConnectFailure only once those retries
     * run out.
     */
    public void startConnect(BluetoothDevice bluetoothDevice) {
        WebCallBack.sendLinkProgress(LinkProgress.CONNECT_BLE);
        BleGatt.getInstance()
                .connect(bluetoothDevice, new BleGatt.IConnectCallback() {
                    @Override
                    public void onConnectSuccess() {
                        // The result of the notification setup comes back through onNotifyChange.
                        enable();
                    }

                    @Override
                    public void onConnectFailure(BleException exception) {
                        stopConnect();
                        WebCallBack.sendLinkError(LinkerError.CONNECT_BLE_FAILED);
                        postBleData("CONNECT_BLE", "1");
                    }

                    @Override
                    public void onDataWritten(BluetoothGattCharacteristic characteristic, byte[] data, boolean isSuccess) {
                    }

                    @Override
                    public void onDataNotified(BluetoothGattCharacteristic characteristic, byte[] data) {
                        // Device replies are whole notifications compared as hex strings against
                        // fixed constants; any other value is ignored.
                        String hex = HexUtil.encodeHexStr(data);
                        if (BleConstant.BLE_RECEIVE_SUCCESS.equals(hex)) {
                            /**
                             * 请求发送WiFi信息
                             */
                            write(BleConstant.BLE_REQUEST_WIFI);

                            /**
                             * 发送ssid
                             */
                            byte[] ssidBytes = ssid.getBytes();
                            // Each frame is a start marker, one length byte, then the SSID bytes.
                            // The cast keeps the low 8 bits, so an 8-byte SSID sends 0x08.
                            // getBytes uses the default charset, so the length counts encoded
                            // bytes, not characters, and ssid must be non-null by now.
                            write(HexUtil.hexMerge(BleConstant.BLE_WIFI_SSID_START, new byte[]{(byte) ssidBytes.length}, ssidBytes));

                            /**
                             * 发送密码
                             */
                            byte[] pwdBytes = password.getBytes();
                            write(HexUtil.hexMerge(BleConstant.BLE_WIFI_PASSWORD_START,  new byte[]{(byte) pwdBytes.length}, pwdBytes));

                            /**
                             * 结束WiFi信息发送
                             */
                            write(BleConstant.BLE_END_WIFI);

                            // The 40 s timeout replaces both timers; with an empty queue, the four
                            // writes above go out at about 3, 6, 9 and 12 s, which leaves about 28
                            // s for the device's answer.
                            HandlerUtils.remove(handler, configTimeoutRunnable);
                            HandlerUtils.remove(handler, sendConfigRunnable);
                            HandlerUtils.post(handler, configTimeoutRunnable, 40 * 1000);

                        } else if (BleConstant.BLE_CONNECT_SUCCESS.equals(hex)) {
                            // Marking link success means a later error disconnect is neither
                            // retried nor reported as a failure by BleGatt.
                            BleGatt.getInstance().setDeviceState(DeviceState.CONNECT_LINK_SUCCESS);
                            HandlerUtils.remove(handler, configTimeoutRunnable);
                            HandlerUtils.remove(handler, sendConfigRunnable);
                            // The UDP receiver starts only on the success reply; stopConnect,
                            // stopLink and destroy stop it.
                            UDPReceiver.getInstance().startReceiver();
                            postBleData("CONNECT_BLE", "0");
                        } else if (BleConstant.BLE_CONNECT_FAILED.equals(hex)) {
                            // A failure reply cancels only the timers; the GATT connection stays
                            // open.
                            WebCallBack.sendLinkError(LinkerError.PAIR_FAILED);
                            postBleData("CONNECT_BLE", "1");
                            HandlerUtils.remove(handler, configTimeoutRunnable);
                            HandlerUtils.remove(handler, sendConfigRunnable);
                        }
                    }

                    @Override
                    public void onNotifyChange(boolean status) {
                        // A false status gets no reaction here.
                        if (status) {
                            WebCallBack.sendLinkProgress(LinkProgress.CONFIG_BLE);
                            // The request waits behind the 3 s delay, and the 90 s timeout runs
                            // until a reply or a stop cancels it.
                            write(BleConstant.BLE_REQUEST_ENCRYPT);
                            HandlerUtils.post(handler, sendConfigRunnable, 90 * 1000);
                        }
                    }

                    @Override
                    public void onFaNotifyChange() {
                        // Called from service discovery, before onConnectSuccess, when the second
                        // service is found; this path marks link success, starts UDP and sends the
                        // WiFi frames without waiting for any device reply.
                        BleGatt.getInstance().setDeviceState(DeviceState.CONNECT_LINK_SUCCESS);
                        HandlerUtils.remove(handler, configTimeoutRunnable);
                        HandlerUtils.remove(handler, sendConfigRunnable);
                        UDPReceiver.getInstance().startReceiver();
                        postBleData("OldCONNECT_BLE", "0");

                        /**
                         * 请求发送WiFi信息
                         */
                        write(BleConstant.BLE_REQUEST_WIFI);

                        /**
                         * 发送ssid
                         */
                        byte[] ssidBytes = ssid.getBytes();
                        write(HexUtil.hexMerge(BleConstant.BLE_WIFI_SSID_START, new byte[]{(byte) ssidBytes.length}, ssidBytes));

                        /**
                         * 发送密码
                         */
                        byte[] pwdBytes = password.getBytes();
                        write(HexUtil.hexMerge(BleConstant.BLE_WIFI_PASSWORD_START,  new byte[]{(byte) pwdBytes.length}, pwdBytes));

                        /**
                         * 结束WiFi信息发送
                         */
                        write(BleConstant.BLE_END_WIFI);

                        HandlerUtils.remove(handler, configTimeoutRunnable);
                        HandlerUtils.remove(handler, sendConfigRunnable);
                        // After this method both timers are armed, 40 s here and 90 s below, and
                        // only a notified result or a stop cancels them.
                        HandlerUtils.post(handler, configTimeoutRunnable, 40 * 1000);

                        WebCallBack.sendLinkProgress(LinkProgress.CONFIG_BLE);
                        // This is the fifth queued write, so with an empty queue it goes out about
                        // 15 s later.
                        write(BleConstant.BLE_REQUEST_ENCRYPT);
                        HandlerUtils.post(handler, sendConfigRunnable, 90 * 1000);
                    }

                    @Override
                    public void onDataRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {

                    }

                    @Override
                    public void onDisconnect(boolean isActiveDisconnect) {
                        // Any disconnect, whether requested or not, tears down the whole link.
                        stopConnect();
                    }
                });

    }


    /**
     * Unlike stopLink, this closes the GATT client at once and sends no cancel error.
     */
    public void stopConnect() {
        HandlerUtils.remove(handler, configTimeoutRunnable);
        HandlerUtils.remove(handler, sendConfigRunnable);
        // shutdownNow interrupts a sleeping write task, which then returns without writing, and
        // discards any queued writes.
        threadPool.shutdownNow();
        Ble.getInstance().stop();
        BleGatt.getInstance().disconnect();
        UDPReceiver.getInstance().stopReceiver();
    }

    private void enable() {
        BleGatt.getInstance().enable(true);
    }

    /**
     * Synchronized so that two callers cannot both see a shut-down pool and each create a worker.
     */
    public synchronized void write(byte[] data) {
        //线程池已关闭时重新创建
        if (threadPool.isShutdown()) {
            threadPool = Executors.newFixedThreadPool(1);
        }

        threadPool.execute(() -> {
            //间隔3s
            try {
                // Every queued write waits 3 s first, so writes on the single worker go out in
                // order, at least 3 s apart.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            // The boolean result is discarded, and a write the stack refuses is not retried.
            BleGatt.getInstance().writeData(data);
        });
    }

    /**
     * Initialises Ble before reading its adapter, then registers the receivers; this must happen
     * once before any method that uses Ble or wifiManager.
     */
    public static synchronized void initLinker() {
        Ble.getInstance().init();
        getInstance().bluetoothEnable = Ble.getInstance().getBluetoothAdapter().isEnabled();
        getInstance().init();
    }

    public void setBleName(String name) {
        bleName = name;
    }

    public String getBleName() {
        return bleName;
    }

    /**
     * Read when the device asks for WiFi data, so it must be set before a link starts.
     */
    public void setSsid(String s) {
        ssid = s;
    }

    public String getSsid() {
        return ssid;
    }

    /**
     * Read at the same moment as ssid, and it must be non-null by then.
     */
    public void setPassword(String s) {
        password = s;
    }

    public String getPassword() {
        return password;
    }

    public void setBssid(String s) {
        bssid = s;
    }

    public String getBssid() {
        return bssid;
    }

    public void setProductCode(String s) {
        productCode = s;
    }

    public String getProductCode() {
        return productCode;
    }

    /**
     * A null or empty address lets every found device through.
     */
    public void setMacAddress(String s) {
        macAddress = s;
    }

    /**
     * Read each time startScan builds its filter.
     */
    public void setAutoBle(boolean b) {
        autoBle = b;
    }

    /**
     * Disconnects through BleGatt.stop(), so the client stays open until onDisconnect(true)
     * reaches startConnect's listener, which then runs stopConnect.
     */
    public void stopLink(){
        HandlerUtils.remove(handler, configTimeoutRunnable);
        HandlerUtils.remove(handler, sendConfigRunnable);
        threadPool.shutdownNow();
        Ble.getInstance().stop();
        BleGatt.getInstance().stop();
        UDPReceiver.getInstance().stopReceiver();
        WebCallBack.sendLinkError(LinkerError.CANCEL_LINK);
    }

    public void destroy() {
        // The null checks let destroy run even if init never did.
        if (null != wifiChangedReceiver) {
            APPContext.get().unregisterReceiver(wifiChangedReceiver);
        }
        if (null != bluetoothStateChangedReceiver) {
            APPContext.get().unregisterReceiver(bluetoothStateChangedReceiver);
        }
        threadPool.shutdownNow();
        Ble.getInstance().destroy();
        BleGatt.getInstance().disconnect();
        UDPReceiver.getInstance().stopReceiver();
    }
}
