/*
 * Holds a WiFi network's name and type, plus an extra toUpperCase string. Equality and hashing use
 * only wifiName and type, so two beans that differ only in toUpperCase count as the same entry in
 * a set or map.
 */
package com.veltanor.bluetooth.blue.ble;

import java.util.Objects;

public class WifiBean {

    private String toUpperCase;

    public String getToUpperCase() {
        return toUpperCase;
    }

    public void setToUpperCase(String toUpperCase) {
        this.toUpperCase = toUpperCase;
    }

    /**
     * wifi名称
     */
    private String wifiName;

    private String type;


    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WifiBean bean = (WifiBean) obj;
        // The double negation reduces to true only when both wifiName and type are equal.
        return !(!wifiName.equals(bean.wifiName) || !type.equals(bean.type));
    }

    @Override
    public int hashCode() {
        return Objects.hash(wifiName, type);
    }

    @Override
    public String toString() {
        return "WifiBean{" +
                "wifiName='" + wifiName + '\'' +
                ", type='" + type + '\'' +
                ", toUpperCase='" + toUpperCase + '\'' +
                '}';
    }

}
