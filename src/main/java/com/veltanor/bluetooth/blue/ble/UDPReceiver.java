/*
 * Waits for a device's UDP reply on a fixed port and reports the outcome through LiveDataBus as a
 * BleData tagged "CONFIG_BLE". Status "1" is posted when the timeout fires, and status "0" with
 * the device name and mac is posted when a reply arrives. startReceiver arms the timeout on the
 * handler and closes any earlier run. It then starts a read loop on a single-thread executor,
 * holding a WiFi multicast lock. The timeout and stopReceiver end the loop by clearing the linking
 * flag, closing the socket and shutting down the executor. A reply ends it by removing the timeout
 * and returning.
 */
package com.veltanor.bluetooth.blue.ble;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.veltanor.base.utils.LiveDataBus;
import com.veltanor.bluetooth.blue.handler.HandlerUtils;
import com.veltanor.common.model.BleData;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class UDPReceiver {
    private static final String TAG = UDPReceiver.class.getName();
    private static UDPReceiver instance;
    /**
     * Timeout callbacks run on the looper of the thread that first called getInstance, not on the
     * worker thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * A shut-down executor rejects new tasks, so startReceiver replaces this field once it has
     * been shut down.
     */
    private ExecutorService threadPool = Executors.newSingleThreadExecutor();
    private WifiManager.MulticastLock lock;
    /**
     * Socket of the current run; each run compares its own socket to this by identity to learn
     * whether it has been replaced or stopped.
     */
    private MulticastSocket multicastSocket;
    /**
     * Set true by startReceiver and cleared by stopReceiver; the receive loop checks it before
     * each read.
     */
    private boolean isLinking = false;

    public boolean isLinking() {
        return isLinking;
    }

    /**
     * Fires after BleConstant.NETLINK_TIME_OUT unless a reply removes it first; it reports
     * failure, interrupts the worker, stops the BLE connection and closes the socket.
     */
    private Runnable linkRunnable = () -> {
        //UDP时间到，找不到也断开连接。
        LiveDataBus
                .get()
                .with("key_livedata_bus_edit_bledata_device")
                .postValue(new BleData("CONFIG_BLE", "1", "", ""));
        //断开取消的时候就断开连接们
        threadPool.shutdownNow();
        BleLinker.getInstance().stopConnect();
        UDPReceiver.getInstance().stopReceiver();
    };

    private UDPReceiver() {
    }

    public static UDPReceiver getInstance() {
        if (instance == null) {
            synchronized (Ble.class) {
                if (instance == null) {
                    instance = new UDPReceiver();
                }
            }
        }
        return instance;
    }

    /**
     * start the receiver
     */
    public void startReceiver() {
        // The timeout stays armed even when the socket cannot be created, so a failed start still
        // ends with the status "1" report.
        HandlerUtils.post(handler, linkRunnable, BleConstant.NETLINK_TIME_OUT);
        // Closes the previous run's socket; when one was open it also shuts down the executor,
        // which interrupts that run's sleep.
        stopReceiver();
        isLinking = true;
        if(threadPool.isShutdown()){
            threadPool = Executors.newSingleThreadExecutor();
        }
        threadPool.execute(() -> {
            // This run's own socket: once a later startReceiver has replaced it, the run ends
            // without touching the later run's socket or flag.
            MulticastSocket socket = null;
            try {
                // createMulticastSocket also creates the multicast lock, which the loop acquires
                // next.
                multicastSocket = socket = createMulticastSocket();
                byte[] receiveByte = new byte[1024];
                //创建接收数据的
                DatagramPacket datagramPacket = new DatagramPacket(receiveByte, receiveByte.length);
                int length = 1024;
                while (isLinking() && socket == multicastSocket) {
                    try {
                        // The lock is not reference counted, so repeated acquires, including ones
                        // after a read timeout skipped the release, are undone by a single
                        // release.
                        lock.acquire();
                        // With this one-second wait and the 2-second socket timeout, a pass that
                        // receives nothing takes about three seconds.
                        Thread.sleep(1000L);

                        //开始接收UDP数据
                        socket.receive(datagramPacket);
                        // Only the received length is copied out, because the shared buffer may
                        // still hold bytes from a longer earlier datagram; a 40-byte reply after a
                        // 100-byte one yields exactly 40 bytes.
                        length = datagramPacket.getLength();
                        byte[] bytes = new byte[length];
                        System.arraycopy(receiveByte, 0, bytes, 0, length);
                        // Datagrams shorter than 25 bytes are dropped before any parsing.
                        if (bytes.length < 25) {
                            lock.release();
                            continue;
                        }

                        // 全部为 0x05 的数据不按文本解析
                        boolean isBin = true;
                        // isBin stays true only if every byte equals 0x05; the first other byte
                        // breaks out with false, and the length check guarantees at least one
                        // byte.
                        for (byte b : bytes) {
                            isBin = (b == 0x05);
                            if (!isBin) {
                                break;
                            }
                        }
                        if (!isBin) {
                            StringBuffer stringBuffer = new StringBuffer();

                            // Each byte becomes one char with sign extension, so ASCII text comes
                            // through unchanged while bytes above 0x7F are not decoded as UTF-8.
                            for (byte b : bytes) {
                                stringBuffer.append((char) b);
                            }

                            String content = stringBuffer.toString().trim();
                            Log.d(TAG, "Smart Link Find Received: " + content);

                            try {
                                JSONObject dataJson = new JSONObject((content));
                                String sn = null, deviceName = null;
                                // Only a reply with a non-empty "mac" is posted; other JSON is
                                // ignored. A missing deviceName becomes "".
                                if (!TextUtils.isEmpty(dataJson.optString("mac"))) {
                                    sn = TextUtils.isEmpty(dataJson.optString("mac")) ? "" : dataJson.optString
                                            ("mac");
                                    deviceName = TextUtils.isEmpty(dataJson.optString("deviceName")) ? "" : dataJson.optString
                                            ("deviceName");
                                    Log.d(TAG, "UDP 拿到deviceName: " + deviceName + "---sn----" + sn);
                                    LiveDataBus
                                            .get()
                                            .with("key_livedata_bus_edit_bledata_device")
                                            .postValue(new BleData("CONFIG_BLE", "0", deviceName, sn));
                                    // The reply cancels the timeout and ends the task; the finally
                                    // block then closes the socket.
                                    HandlerUtils.remove(handler, linkRunnable);
                                    return;
                                }
                            } catch (JSONException e) {
                                // Text that is not JSON is logged, and the loop keeps listening.
                                e.printStackTrace();
                            }
                        }
                        lock.release();
                    } catch (IOException e) {
                        // A read that waits past the 2-second timeout lands here and the loop
                        // tries again. A read on a socket closed by stopReceiver lands here too,
                        // and the cleared flag then ends the loop.
                        Log.v(TAG, "smartLinkSocket.receive(pack) timeout");

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Covers the return after a reply and a failed socket creation, both cases where
                // this run is still current.
                if (socket == multicastSocket) stopReceiver();
            }
        });
    }

    /**
     * stop the receiver
     */
    public void stopReceiver() {
        // Clearing the flag first makes the loop exit at its next check even if closing throws;
        // any exception below is swallowed.
        isLinking = false;
        if (lock != null) lock.release();
        if (multicastSocket != null) {
            try {
                multicastSocket.disconnect();
                multicastSocket.close();
                multicastSocket = null;
                threadPool.shutdownNow();
            } catch (Exception e) {
            }
        }
    }

    /**
     * create the multicast socket
     *
     * @return the multicast socket
     * @throws IOException
     */
    private MulticastSocket createMulticastSocket() throws IOException {
        // The 2-second timeout keeps receive from blocking indefinitely, so the loop can recheck
        // its flag.
        MulticastSocket smartLinkSocket = new MulticastSocket(BleConstant.PORT_RECEIVE_SMART_CONFIG);
        smartLinkSocket.setSoTimeout(2000);
        //获取wifi网络接口
        NetworkInterface networkInterface = LinkerUtils.getNetworkInterface(getLocalIpAddress());
        if (networkInterface != null) {
            try {
                smartLinkSocket.setNetworkInterface(networkInterface);
            } catch (SocketException e) {
                e.printStackTrace();
            }

        }

        // Failures in setting the interface or joining the group are only printed, and the socket
        // is returned anyway.
        try {
            if (networkInterface == null) {
                smartLinkSocket.joinGroup(InetAddress.getByName("255.255.255.255"));
            } else {
                smartLinkSocket.joinGroup(new InetSocketAddress(InetAddress.getByName("255.255.255.255"), BleConstant.PORT_RECEIVE_SMART_CONFIG), networkInterface);
            }
            smartLinkSocket.setLoopbackMode(false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return smartLinkSocket;
    }

    /**
     * Besides reading the IP, this creates the multicast lock stored in the field, so it must run
     * before the loop uses the lock; each call replaces the previous lock object.
     */
    private String getLocalIpAddress() {
        //获取wifi服务
        WifiManager wifiManager = BleLinker.getInstance().getWifiManager();
        //创建组播锁
        lock = wifiManager.createMulticastLock("UDPwifi");
        lock.setReferenceCounted(false);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            int ipAddress = wifiInfo.getIpAddress();
            // An address of 0 means WiFi has no IP, so null is returned; otherwise
            // LinkerUtils.calculateIpAddress turns the int into text.
            if (ipAddress != 0)
                return LinkerUtils.calculateIpAddress(ipAddress);
        }
        return null;
    }
}
