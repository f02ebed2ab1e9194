/*
 * Enumerates seven ways a link can end without success, cancellation among them.
 */
package com.veltanor.bluetooth.blue.ble;

public enum LinkerError {
    BLUETOOTH_DISABLED, BLE_NOT_FOUND, CONNECT_BLE_FAILED, PAIR_FAILED, LINK_TIME_OUT,
    CONFIG_BLE_FAILED, CANCEL_LINK
}
