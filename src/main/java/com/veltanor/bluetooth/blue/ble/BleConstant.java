/*
 * GATT UUIDs, command frames, reply strings and timeouts shared by the BLE provisioning code.
 */
package com.veltanor.bluetooth.blue.ble;

public class BleConstant {

    /**
     * Service, notify and write characteristic UUIDs for the default device profile;
     * BLE_SERVICE_NAME beside them is a plain name, not a UUID.
     */
    public final static String BLE_SERVICE_UUID = "0000ffc3-0000-1000-8000-00805f9b34fb";
    public final static String BLE_SERVICE_NAME = "arrowsmart_ap";
    public final static String BLE_NOTIFY_CHARACTERISTIC_UUID = "0000ffc8-0000-1000-8000-00805f9b34fb";
    public final static String BLE_WRITE_CHARACTERISTIC_UUID = "0000ffc7-0000-1000-8000-00805f9b34fb";
    /**
     * 运动产品使用的信道配置的UUID
     */
    public final static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    //*********************************************运动产品使用的信道配置*******************************************
    public final static byte[] BLE_REQUEST_WIFI = new byte[]{0x10, 0x00, 0x01, 0x00};//查看手机当前连接的wifi名称(获取热点列表)
    /**
     * These frames are public arrays shared by every user, so their bytes must be copied before
     * being changed.
     */
    public final static byte[] BLE_WIFI_SSID_START = new byte[]{0x11, 0x00, 0x02};//wifi分段发送：SSID开始标志为 3.
    public final static byte[] BLE_WIFI_PASSWORD_START = new byte[]{0x21, 0x00, 0x03};//wifi分段发送：密码开始标志为8.
    public final static byte[] BLE_END_WIFI = new byte[]{0x20, 0x00, 0x04, 0x00};//wifi分段发送：发送结束标记
    // Encryption request: command 0x30, 0x00, sequence 0, no payload; the device answers with BLE_RECEIVE_SUCCESS
    public final static byte[] BLE_REQUEST_ENCRYPT = new byte[]{0x30, 0x00, 0x00, 0x00};

    /**
     * An alternate service and write UUID pair; no notify characteristic is defined for it here.
     */
    public final static String BLE_SERVICE_UUID_HF = "15f1e600-a277-43fc-a484-dd39ef8a9100";//服务
    public final static String BLE_WRITE_CHARACTERISTIC_UUID_HF="15f1e602-a277-43fc-a484-dd39ef8a9100";//写特征值

    /**
     * Replies are kept as hex text; the two connect replies differ only in the last byte, 5f for
     * success and 5c for failure.
     */
    public final static String BLE_CONNECT_SUCCESS = "f10001015f";//蓝牙配网连接成功
    public final static String BLE_CONNECT_FAILED = "f10001015c";//蓝牙连接手表失败
    public final static String BLE_RECEIVE_SUCCESS = "40000000";//蓝牙配网连接成功（答复）
    public final static int BLE_CONNECT_RETRY_COUNT = 10;//蓝牙重连机制（延迟发送）


    /**
     * Timeouts are in milliseconds: 60 s, 30 s and 90 s, while DEFAULT_TIME_OUT of 300000 is the
     * five-minute window that Ble.scan posts.
     */
    public static final int CONFIG_BLE_TIME_OUT = 60 * 1000;
    public static final int CONNECT_BLE_TIME_OUT = 30 * 1000;
    public static final int NETLINK_TIME_OUT = 90 * 1000;//连接超时（进入配网，收到配网成功后的延迟）；
    public static final int DEFAULT_TIME_OUT = 300000;//扫描超时
    public static final int PORT_RECEIVE_SMART_CONFIG = 60006;//获取广播中设备端信息的端口


}
