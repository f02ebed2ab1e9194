/*
 * Plain holder for WiFi and Bluetooth state: whether WiFi is connected and whether Bluetooth is
 * enabled, plus the SSID, the BSSID, a string type and an int wifiType. Setters store values as
 * given without checks, and toString prints all six fields for logging.
 */
package com.veltanor.bluetooth.blue.ble;

public class WifiStatusBean {

    private boolean wifiConnect;

    private boolean bluetoothEnable;
    
    private String wifiSsid;
    
    private String bssid;

    /**
     * The string type and the int wifiType are separate fields with their own accessors, and
     * nothing here keeps them in step.
     */
    private String type;

    private int wifiType;

    public boolean isWifiConnect() {
        return wifiConnect;
    }

    public void setWifiConnect(boolean wifiConnect) {
        this.wifiConnect = wifiConnect;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }
    public int getWifiType() {
        return wifiType;
    }

    public void setWifiType(int wifiType) {
        this.wifiType = wifiType;
    }

    public boolean isBluetoothEnable() {
        return bluetoothEnable;
    }

    public void setBluetoothEnable(boolean bluetoothEnable) {
        this.bluetoothEnable = bluetoothEnable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    @Override
    public String toString() {
        return "WifiStatusBean{" +
                "wifiConnect=" + wifiConnect +
                ", bluetoothEnable=" + bluetoothEnable +
                ", wifiSsid='" + wifiSsid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", type='" + type + '\'' +
                ", wifiType=" + wifiType +
                '}';
    }

}
