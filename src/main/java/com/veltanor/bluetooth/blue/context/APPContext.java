package com.veltanor.bluetooth.blue.context;

import android.content.Context;

/** The application context the BLE library works in. */
public class APPContext {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
