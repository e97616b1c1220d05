/*
 * Reads the context's current resource configuration on each call; portrait, square and undefined
 * orientations all give false.
 */
package com.tencent.mtt.miniqb.basemodule.utils;

import android.content.Context;
import android.content.res.Configuration;

/** Orientation of the device. */
public class DeviceUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
