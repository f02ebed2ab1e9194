/*
 * Checked exception carrying only a message, for Bluetooth LE failures.
 */
package com.veltanor.bluetooth.blue.ble.exception;

public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
