/*
 * Static wrappers that post a Runnable to a Handler after a delay, or remove its pending posts.
 */
package com.veltanor.bluetooth.blue.handler;

import android.os.Handler;

public class HandlerUtils {
    public static void post(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    public static void remove(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
