/*
 * Static Wi-Fi and network helpers that keep no state between calls. They test whether an SSID
 * counts as empty, read an SSID by network id, report whether Wi-Fi is connected, find the
 * interface that owns an IP and format an integer IPv4 address as text.
 */
package com.veltanor.bluetooth.blue.ble;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.List;

public class LinkerUtils {
    /**
     * Counts null, the empty string, the platform's unknown-SSID placeholder and the literal "0x"
     * as no SSID.
     */
    public static boolean isEmptySsid(String ssid) {
        return TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid);
    }

    /** The SSID, without quotes, of the configured network with this id, else of the current connection. */
    public static String getSsid(Context context, int networkId) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Starts from the current connection's SSID; a configured network with a matching id
        // replaces it, so the last match wins and a null list keeps the current one.
        String ssid = wifiManager.getConnectionInfo().getSSID();
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (config.networkId == networkId) ssid = config.SSID;
            }
        }
        // Removes every double quote, so a stored "Home" wrapped in quotes comes back as Home.
        return ssid.replace("\"", "");
    }

    public static boolean isConnectWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    public static NetworkInterface getNetworkInterface(String ip) throws IOException {
        // A null IP gives null; an unresolvable host throws, and an address bound to no interface
        // yields null.
        return ip == null ? null : NetworkInterface.getByInetAddress(InetAddress.getByName(ip));
    }

    /** A WifiInfo address (little-endian int) as dotted text. */
    public static String calculateIpAddress(int ip) {
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
