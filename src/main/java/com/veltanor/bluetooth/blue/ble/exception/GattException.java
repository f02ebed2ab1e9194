/*
 * Error whose message is the GATT status code as decimal text.
 */
package com.veltanor.bluetooth.blue.ble.exception;

public class GattException extends BleException {
    public GattException(int status) {
        super(String.valueOf(status));
    }
}
