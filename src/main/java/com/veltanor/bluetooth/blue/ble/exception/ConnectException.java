/*
 * Connection failure error with a fixed message meaning "connection failed".
 */
package com.veltanor.bluetooth.blue.ble.exception;

public class ConnectException extends BleException {
    public ConnectException() {
        super("连接失败");
    }
}
