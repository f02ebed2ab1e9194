/*
 * Timeout error with a fixed message meaning "connection timed out".
 */
package com.veltanor.bluetooth.blue.ble.exception;

public class TimeoutException extends BleException {
    public TimeoutException() {
        super("连接超时");
    }
}
