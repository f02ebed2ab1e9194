package com.veltanor.bluetooth.blue.ble;

import java.io.ByteArrayOutputStream;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** Lower-case hex of the bytes. */
    public static String encodeHexStr(byte[] data) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    public static String bytes2HexString(byte[] data) {
        return encodeHexStr(data);
    }

    public static int strStr(String haystack, String needle) {
        return haystack.indexOf(needle);
    }

    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(src, begin, bytes, 0, count);
        return bytes;
    }

    public static byte[] hexMerge(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    /** Metres from the RSSI by the log-distance model: -59 dBm at 1 m, path-loss exponent 2. */
    public static double calculateDistance(int rssi) {
        return Math.pow(10, (Math.abs(rssi) - 59) / 20.0);
    }

    /** The Complete Local Name (AD type 0x09) of an advert given as hex, or "" when it has none. */
    public static String getDeviceName(String hex) {
        for (int i = 0; i + 4 <= hex.length(); ) {
            int len = Integer.parseInt(hex.substring(i, i + 2), 16);
            if (len == 0) break;
            if (hex.startsWith("09", i + 2)) {
                StringBuilder name = new StringBuilder();
                for (int j = i + 4; j < i + 2 + len * 2; j += 2) {
                    name.append((char) Integer.parseInt(hex.substring(j, j + 2), 16));
                }
                return name.toString();
            }
            i += 2 + len * 2;
        }
        return "";
    }

    /** Old-protocol devices take their serial from their Bluetooth address, without colons. */
    public static String getSn(String hex, String mac) {
        return mac.replace(":", "").toLowerCase();
    }
}
