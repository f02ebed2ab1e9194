/*
 * Pushes link state to the web page by running JavaScript. Each method builds a JSONObject, logs
 * it, and passes a call such as cordova.plugins.SmartBLELink.receiveSmartLinkStatus({...}) to
 * CordovaWebView.sendJavascript, with the JSON text embedded as the argument. Progress and error
 * events use the fixed statuses "LINK_PROGRESS" and "LINK_ERROR" and send the enum constant's name
 * as data. WiFi and Bluetooth state goes to receiveWifiAndBleStatus instead.
 */
package com.veltanor.bluetooth.blue.callback;

import android.util.Log;

import com.veltanor.bluetooth.blue.ble.LinkProgress;
import com.veltanor.bluetooth.blue.ble.LinkerError;

import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class WebCallBack {

    private static final String TAG = WebCallBack.class.getName();

    /**
     * 链接状态
     */
    public static void sendSmartLinkStatus(final String msg, JSONObject data) {
        // Under org.json's put rules a null data removes the key, so the page then receives only
        // status.
        JSONObject result = new JSONObject();
        try {
            result.put("status", msg);
            result.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result.toString());
        // String.format inserts the JSON text as it is; status "X" with data {"a":1} gives
        // receiveSmartLinkStatus({"status":"X","data":{"a":1}}).
        String formatResult = String.format("cordova.plugins.SmartBLELink.receiveSmartLinkStatus(%s)",
                result.toString());
        CordovaWebView.sendJavascript(formatResult);
    }

    /**
     * 链接状态
     */
    public static void sendSmartLinkStatus(final String msg) {
        // Same JavaScript call as above, but the object carries only status.
        JSONObject result = new JSONObject();
        try {
            result.put("status", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result.toString());
        String formatResult = String.format("cordova.plugins.SmartBLELink.receiveSmartLinkStatus(%s)",
                result.toString());
        CordovaWebView.sendJavascript(formatResult);
    }

    public static void destroy(){

    }

    /**
     * 链接进度
     */
    public static void sendLinkProgress(LinkProgress progress) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "LINK_PROGRESS");
            // name() sends the constant's declared name, so renaming a LinkProgress constant
            // changes what the page receives.
            result.put("data", progress.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result.toString());
        String formatResult = String.format("cordova.plugins.SmartBLELink.receiveSmartLinkStatus(%s)",
                result.toString());
        CordovaWebView.sendJavascript(formatResult);
    }


    /**
     * 失败信息
     */
    public static void sendLinkError(LinkerError linkerError) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "LINK_ERROR");
            // Sent by constant name, like the progress event above.
            result.put("data", linkerError.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result.toString());
        String formatResult = String.format("cordova.plugins.SmartBLELink.receiveSmartLinkStatus(%s)",
                result.toString());
        CordovaWebView.sendJavascript(formatResult);
    }

    /**
     * wifi 和蓝牙状态
     */
    public static void sendWifiAndBleStatus(String eventType, boolean wifiConnect, String SSID, boolean bleEnable, int type) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", eventType);
            result.put("wifiConnect", wifiConnect);
            // A null SSID is dropped from the object rather than sent as null.
            result.put("SSID", SSID);
            result.put("bleEnable", bleEnable);
            // Only type 2 adds the marker "LINK_NO_24G"; any other value, such as 0 or 1, sends an
            // empty data string.
            if (type == 2) {
                result.put("data", "LINK_NO_24G");
            } else {
                result.put("data", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, result.toString());

        String formatResult = String.format("cordova.plugins.SmartBLELink.receiveWifiAndBleStatus(%s)",
                result.toString());
        CordovaWebView.sendJavascript(formatResult);

    }
}
