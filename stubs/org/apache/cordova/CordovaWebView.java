// Stand-in for the Cordova WebView host of SmartBLELink's page: it keeps, in order, the scripts WebCallBack
// runs on the page and the results CordovaCallBack returns, for the page (or a test) to read.
package org.apache.cordova;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CordovaWebView {
    public static final List<String> scripts = new CopyOnWriteArrayList<>();
    public static final List<String> results = new CopyOnWriteArrayList<>();

    public static void sendJavascript(String statement) {
        scripts.add(statement);
    }

    public static void sendPluginResult(String json) {
        results.add(json);
    }
}
