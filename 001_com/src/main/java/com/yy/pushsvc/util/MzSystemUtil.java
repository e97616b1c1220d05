package com.yy.pushsvc.util;

import android.os.Build;

/**
 * Meizu (Flyme) device check for the Meizu channel.
 */
public final class MzSystemUtil {

    private MzSystemUtil() {
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
                || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
    }
}
