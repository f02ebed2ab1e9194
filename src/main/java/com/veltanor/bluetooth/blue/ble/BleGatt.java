/*
 * Keeps one GATT client connection to one BLE device and turns its callbacks into calls on a
 * single IConnectCallback listener. connect(device, callback) stores both, resets the retry count
 * and opens a fresh GATT client. After the link comes up, services are discovered, the two
 * characteristics are picked out by UUID, and onConnectSuccess fires. enable() turns notifications
 * on through the client config descriptor, writeData() writes to the write characteristic, and
 * stop() or disconnect() end the link. deviceState can also be set from outside, and its value
 * decides whether an error disconnect is retried, reported as a failure or ignored.
 */
package com.veltanor.bluetooth.blue.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.veltanor.bluetooth.blue.ble.exception.BleException;
import com.veltanor.bluetooth.blue.ble.exception.ConnectException;
import com.veltanor.bluetooth.blue.context.APPContext;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleGatt {
    private static final String TAG = BleGatt.class.getName();
    /**
     * Lazily created singleton; the second null check inside the lock stops two threads from both
     * creating an instance.
     */
    private static BleGatt instance;
    private BluetoothDevice bluetoothDevice;
    private BluetoothGatt bluetoothGatt;
    private BluetoothGattCharacteristic notifyGattCharacteristic;
    private BluetoothGattCharacteristic readWriteGattCharacteristic;
    /**
     * The one listener for every GATT event; each public connect call replaces it, and every
     * callback checks it for null first.
     */
    private IConnectCallback iConnectCallback;
    private int writeCount = 0;
    /**
     * Set by stop() and passed to onDisconnect, so the listener can tell a requested disconnect
     * from a dropped link; it is cleared again on each successful connection.
     */
    private boolean isActiveDisconnect = false;
    /**
     * Connection phase, also shared with callers: CONNECT_LINK_SUCCESS, which is set from outside,
     * makes an error disconnect be ignored, and CONNECT_SUCCESS stops further reconnect attempts.
     */
    private DeviceState deviceState = DeviceState.CONNECT_INIT;
    private final Handler handler = new Handler(Looper.myLooper());
    private boolean enable = false;

    /**
     * 重连次数
     */
    private int connectRetryCount = 0;

    private BleGatt() {
    }

    public static BleGatt getInstance() {
        if (instance == null) {
            synchronized (Ble.class) {
                if (instance == null)
                    instance = new BleGatt();
            }
        }
        return instance;
    }

    private BluetoothGattCallback coreGattCallback = new BluetoothGattCallback() {

        /*
         * 连接状态变化
         * int status:  const int GATT_SUCCESS    = 0;
         * int newState:STATE_DISCONNECTED  =  0;
         *              STATE_CONNECTING    =  1;
         *              STATE_CONNECTED     =  2;
         *              STATE_DISCONNECTING =  3;
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            Log.d(TAG, "onConnectionStateChange "
                    + " status: " + status
                    + " ,newState: " + newState + "  ,thread: " + Thread.currentThread());

            // A new connection is not usable until discovery finishes; success is reported from
            // onServicesDiscovered, not here.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (iConnectCallback != null) {
                    // A disconnect with GATT_SUCCESS status is treated as a normal close and is
                    // never retried.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        deviceState = DeviceState.CONNECT_DISCONNECT;
                        iConnectCallback.onDisconnect(isActiveDisconnect);
                    } else {
                        // Once the provisioning result has been marked, an error disconnect is
                        // neither retried nor reported.
                        if (deviceState == DeviceState.CONNECT_LINK_SUCCESS) return;

                        //连接失败时重连
                        if (connectRetryCount <= 3 && deviceState != DeviceState.CONNECT_SUCCESS) {
                            connectRetryCount++;
                            // The private connect() closes the current client and opens a new one
                            // on the stored device, so the retry keeps the same listener.
                            connect();
                        } else {
                            deviceState = DeviceState.CONNECT_FAILURE;
                            iConnectCallback.onConnectFailure(new ConnectException());
                        }
                    }
                }
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                deviceState = DeviceState.CONNECT_PROGRESS;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d(TAG, "onServicesDiscovered "
                    + " status: " + status + "  ,thread: " + Thread.currentThread());

            if (status == BluetoothGatt.GATT_SUCCESS) {

                Log.d(TAG, "onServicesDiscovered connectSuccess.");

                // Every service is checked, and if both known services are present, the later one
                // in the list supplies the write characteristic.
                List<BluetoothGattService> gattServices = gatt.getServices();
                for (BluetoothGattService gattService : gattServices) {

                    Log.d(TAG, "onServicesDiscovered:" + gattService.getUuid());

                    if (gattService.getUuid().equals(UUID.fromString(BleConstant.BLE_SERVICE_UUID))) {
                        // Either characteristic is null if the service lacks that UUID; write()
                        // and enable() then return false.
                        notifyGattCharacteristic = gattService.getCharacteristic(UUID.fromString(BleConstant.BLE_NOTIFY_CHARACTERISTIC_UUID));
                        readWriteGattCharacteristic = gattService.getCharacteristic(UUID.fromString(BleConstant.BLE_WRITE_CHARACTERISTIC_UUID));
                    } else if(gattService.getUuid().equals(UUID.fromString(BleConstant.BLE_SERVICE_UUID_HF))) {
                        // This service sets no notify characteristic, so a later enable() finds it
                        // null unless the other service was also found; the listener is told about
                        // this service straight away.
                        readWriteGattCharacteristic = gattService.getCharacteristic(UUID.fromString(BleConstant.BLE_WRITE_CHARACTERISTIC_UUID_HF));
                        if (iConnectCallback != null) {
                            iConnectCallback.onFaNotifyChange();
                        }
                    }
                }
                // Stops a second discovery result on the same connection from raising
                // onConnectSuccess twice; connect() resets the state to CONNECT_PROGRESS, so each
                // new attempt can report again. A failed discovery status changes nothing and
                // calls no listener method.
                if (deviceState != DeviceState.CONNECT_SUCCESS) {
                    deviceState = DeviceState.CONNECT_SUCCESS;
                    if (iConnectCallback != null) {
                        isActiveDisconnect = false;
                        iConnectCallback.onConnectSuccess();
                    }
                }
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Log.d(TAG, "onCharacteristicRead "
                    + " status: " + status + ", data:" + HexUtil.encodeHexStr(characteristic.getValue())
                    + "  ,thread: " + Thread.currentThread());
            // A failed read is only logged and never reaches the listener.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (iConnectCallback != null) {
                    iConnectCallback.onDataRead(gatt, characteristic, characteristic.getValue());
                }
            }
        }

        /*
         *  Characteristic write operation status
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // 写入的数据可能含WiFi密码，只记录长度
            byte[] writtenValue = characteristic.getValue();
            Log.d(TAG, "onCharacteristicWrite "
                    + " status: " + status + ", length:" + (writtenValue == null ? 0 : writtenValue.length)
                    + "  ,thread: " + Thread.currentThread());
            if (iConnectCallback != null) {
                // The write status is passed on as a flag, so failed writes reach the listener
                // too.
                iConnectCallback.onDataWritten(characteristic, characteristic.getValue(), status == BluetoothGatt.GATT_SUCCESS);
            }

        }

        /**
         * 具体数据返回的回调函数
         *
         * @param gatt           The GATT client
         * @param characteristic Characteristic that has been updated as a result of a remote
         *                       notification event.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            Log.d(TAG, "onCharacteristicChanged "
                    + " data:" + HexUtil.encodeHexStr(characteristic.getValue())
                    + "  ,thread: " + Thread.currentThread());

            if (iConnectCallback != null) {
                iConnectCallback.onDataNotified(characteristic, characteristic.getValue());
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorRead "
                    + " status: " + status + ", data:" + HexUtil.encodeHexStr(descriptor.getValue())
                    + "  ,thread: " + Thread.currentThread());

            // Only the client characteristic config descriptor is reported; any value other than
            // the enable pattern, including the disable pattern, maps to false.
            if ((status == BluetoothGatt.GATT_SUCCESS) && descriptor.getUuid().toString().equals(BleConstant.CLIENT_CHARACTERISTIC_CONFIG) && iConnectCallback != null) {
                if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    iConnectCallback.onNotifyChange(true);
                } else if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    iConnectCallback.onNotifyChange(false);
                } else {
                    iConnectCallback.onNotifyChange(false);
                }
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Log.d(TAG, "onDescriptorWrite "
                    + " status: " + status + ", data:" + HexUtil.encodeHexStr(descriptor.getValue())
                    + "  ,thread: " + Thread.currentThread());

            // This completes the descriptor write queued by enable(); the descriptor's value
            // decides true or false, the same way as in onDescriptorRead.
            if ((status == BluetoothGatt.GATT_SUCCESS) && descriptor.getUuid().toString().equals(BleConstant.CLIENT_CHARACTERISTIC_CONFIG) && iConnectCallback != null) {
                if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                    iConnectCallback.onNotifyChange(true);
                } else if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)) {
                    iConnectCallback.onNotifyChange(false);
                } else {
                    iConnectCallback.onNotifyChange(false);
                }
            }
        }


    };

    /**
     * 连接Gatt设备
     *
     * @param bluetoothDevice BluetoothDevice
     * @param connectCallback 连接的回调函数
     */
    public void connect(BluetoothDevice bluetoothDevice, IConnectCallback connectCallback) {
        // The device and callback are stored first because retries in onConnectionStateChange call
        // the private connect() using these fields.
        this.iConnectCallback = connectCallback;
        this.bluetoothDevice = bluetoothDevice;
        // Each public connect starts with a fresh retry budget.
        connectRetryCount = 0;
        connect();
    }

    /**
     * It is synchronized on the instance together with the other locked methods, so a retry from a
     * GATT callback and a caller's connect cannot interleave.
     */
    private synchronized void connect() {

        // Set before opening so that onServicesDiscovered reports success again for this attempt;
        // if bluetoothDevice is null, nothing opens and the state stays here.
        deviceState = DeviceState.CONNECT_PROGRESS;

        if (bluetoothDevice != null) {
            if (bluetoothGatt != null) bluetoothGatt.close();// 先关闭旧的Gatt
            // Characteristics from the old connection are dropped, so writes fail until discovery
            // fills them in again.
            notifyGattCharacteristic = readWriteGattCharacteristic = null;
            // Any bond with the device is removed before each connection attempt.
            unPairDevice(bluetoothDevice);

            // autoConnect false asks for a direct connection attempt, and every event from it goes
            // to coreGattCallback.
            bluetoothGatt = bluetoothDevice.connectGatt(APPContext.get(), false, coreGattCallback);
        }
    }

    private synchronized void unPairDevice(BluetoothDevice device) {
        // removeBond is called by reflection; any exception, such as the method being absent, is
        // ignored and the connect goes on.
        try {
            Method m = device.getClass()
                    .getMethod("removeBond", (Class[]) null);
            m.setAccessible(true);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
        }
    }

    /**
     * Lets the provisioning layer mark the link result, which changes how later disconnects are
     * handled.
     */
    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }


    /**
     * 主动断开gatt连接. Disconnecting (not closing) keeps the callback registered, so the caller gets
     * onDisconnect(true) and closes the Gatt then.
     */
    public synchronized void stop() {
        // Set before disconnect() so the flag is already true when onDisconnect arrives.
        isActiveDisconnect = true;
        if (bluetoothGatt != null) bluetoothGatt.disconnect();
    }

    /**
     * Returns true only when the descriptor write was queued; the outcome comes later through
     * onDescriptorWrite and onNotifyChange.
     */
    public synchronized boolean enable(boolean enable) {
        if (bluetoothGatt != null && notifyGattCharacteristic != null) {
            // This only routes notifications on the phone side; the descriptor write is what asks
            // the device to send them.
            bluetoothGatt.setCharacteristicNotification(notifyGattCharacteristic, enable);
            BluetoothGattDescriptor bgd = notifyGattCharacteristic
                    .getDescriptor(UUID.fromString(BleConstant.CLIENT_CHARACTERISTIC_CONFIG));
            if (bgd != null) {
                bgd.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                return bluetoothGatt.writeDescriptor(bgd);
            }
        }
        return false;
    }


    /**
     * Public entry point for write(); it returns false when there is no client or write
     * characteristic.
     */
    public synchronized boolean writeData(byte[] bytes) {
        return write(bytes);
    }

    private synchronized boolean write(byte[] bytes) {

        boolean writeResult;

        if (readWriteGattCharacteristic != null && bluetoothGatt != null) {

            boolean setValueResult = readWriteGattCharacteristic.setValue(bytes);
            Log.i(TAG, "setValue:" + setValueResult);

            // writeCharacteristic returns false when the stack will not queue the write, for
            // example while another GATT operation is pending; the result of a queued write
            // arrives in onCharacteristicWrite.
            writeResult = bluetoothGatt.writeCharacteristic(readWriteGattCharacteristic);
            Log.i(TAG, "writeCharacteristic:" + writeResult);

            return writeResult;
        }

        return false;
    }


    public void disconnect() {
        // Unlike stop(), this closes the client at once, and the state is reset here rather than
        // in onConnectionStateChange.
        this.deviceState = DeviceState.CONNECT_INIT;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    /**
     * Listener for connection, data and notification events; the GATT callbacks above call each
     * method after a null check.
     */
    public interface IConnectCallback {
        /**
         * 连接成功
         */
        void onConnectSuccess();

        /**
         * 连接失败
         *
         * @param exception 错误信息
         */
        void onConnectFailure(BleException exception);

        /**
         * 数据成功写入
         *
         * @param characteristic characteristic
         * @param data           写入报文的data数据
         * @param isSuccess      是否写入成功 true：成功  false：失败
         */
        void onDataWritten(BluetoothGattCharacteristic characteristic, byte[] data,
                           boolean isSuccess);

        /**
         * 数据成功收到
         *
         * @param characteristic characteristic
         * @param data           成功收到的报文data
         */
        void onDataNotified(BluetoothGattCharacteristic characteristic, byte[] data);

        /**
         * true only when the client config descriptor holds the enable value after a read or
         * write.
         */
        void onNotifyChange(boolean status);

        void onDataRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value);


        /**
         * 连接已断开
         *
         * @param isActiveDisconnect 是否是手动断开
         */
        void onDisconnect(boolean isActiveDisconnect);

        /**
         * 发现FA服务
         */
        void onFaNotifyChange();
    }
}
