/*
 * Sends results to the web layer as JSON text of the form {"code": status, "message": msg} through
 * CordovaWebView.sendPluginResult. success(int, String) and error build an identical object and
 * differ only by the status passed in. success(String) and destroy do nothing.
 */
package com.veltanor.bluetooth.blue.callback;

import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class CordovaCallBack {

    public static void success(String msg) {
        return;
    }
    public static void destroy() {
        return;
    }

    public static void success( int status, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", status);
            result.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CordovaWebView.sendPluginResult(result.toString());
    }

    public static void error(int status, String msg) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", status);
            result.put("message", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CordovaWebView.sendPluginResult(result.toString());
    }
}
