package com.tencent.mtt.miniqb.uifw2.base.ui.util;

import android.os.Build;

/** Device facts for the widget kit. */
public class DeviceUtil {
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
