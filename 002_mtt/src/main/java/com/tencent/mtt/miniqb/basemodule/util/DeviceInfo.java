/*
 * Reads screen size from the given context's display metrics, the status bar height from system
 * resources, and the platform level and ABI list from Build. The display getters return the same
 * values as the screen getters.
 */
package com.tencent.mtt.miniqb.basemodule.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Screen and device facts. The same helper was imported from basemodule.util/utils/common/device;
 * the imports point here.
 */
public class DeviceInfo {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) { return metrics(context).widthPixels; }

    public static int getScreenHeight(Context context) { return metrics(context).heightPixels; }

    public static int getDisplayWidth(Context context) { return getScreenWidth(context); }

    public static int getDisplayHeight(Context context) { return getScreenHeight(context); }

    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The platform dimen is looked up by name; an id of 0 means it is absent, and the height
        // is then reported as 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isArmV7() {
        // True when a 32-bit or 64-bit ARM ABI appears anywhere in the supported list, so a 64-bit
        // ARM device also counts.
        for (String abi : Build.SUPPORTED_ABIS) {
            if ("armeabi-v7a".equals(abi) || "arm64-v8a".equals(abi)) return true;
        }
        return false;
    }
}
