/*
 * Holds the application context in a static field; get returns null until init runs.
 */
package com.veltanor.bluetooth.blue.context;

import android.content.Context;

public class APPContext {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
