// Stands in for the web-view core's device helper (com.tencent.tbs.common, part of the core shell;
// not served by any registry).
package com.tencent.tbs.common.utils;

import android.content.Context;

public class DeviceUtils {
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
