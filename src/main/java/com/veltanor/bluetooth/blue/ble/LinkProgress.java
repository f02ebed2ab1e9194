/*
 * Enumerates four link stages, from scanning for a device to configuring it.
 */
package com.veltanor.bluetooth.blue.ble;

public enum LinkProgress {
    SCAN_BLE, FIND_DEVICE, CONNECT_BLE, CONFIG_BLE
}
