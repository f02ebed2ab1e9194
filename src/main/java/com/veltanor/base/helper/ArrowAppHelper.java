/*
 * Static holder for the Application instance and three mode flags that other helpers read.
 */
package com.veltanor.base.helper;

import android.app.Application;

public final class ArrowAppHelper {

    public static Application application;

    public static boolean isDebug;

    public static boolean isTest;

    public static boolean isBugly;

    private ArrowAppHelper() {
    }

    public static boolean isTest() {
        return isTest;
    }
}
