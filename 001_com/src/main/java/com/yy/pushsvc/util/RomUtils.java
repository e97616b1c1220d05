/*
 * Detects Xiaomi hardware by manufacturer name, and MIUI by a system property read through
 * reflection.
 */
package com.yy.pushsvc.util;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Device ROM checks for the Xiaomi channel.
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isXiaomi() {
        // Case is ignored, so "Xiaomi" matches.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** MIUI sets the system property ro.miui.ui.version.name. */
    public static boolean isMIUI() {
        return !StringUtil.isNullOrEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    static String getSystemProperty(String key) {
        try {
            // SystemProperties is not public Android API, so it is reached by reflection; any
            // failure returns null.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
