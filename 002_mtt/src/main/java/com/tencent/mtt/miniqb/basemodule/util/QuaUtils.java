/*
 * Builds two formats of the client identity string from the OS release, device model and API
 * level, read afresh on each call, plus a fixed channel code.
 */
package com.tencent.mtt.miniqb.basemodule.util;

import android.os.Build;

/** The client's QUA (product/version/device) string and its LC channel code. */
public class QuaUtils {
    public static String getQua() {
        return "ADRQBX_MINIQB/" + Build.VERSION.RELEASE + "&" + Build.MODEL + "&" + Build.VERSION.SDK_INT;
    }

    public static String getQua2() {
        return "QV=3&PL=ADR&PR=MINIQB&OS=" + Build.VERSION.RELEASE + "&API=" + Build.VERSION.SDK_INT
                + "&MO=" + Build.MODEL;
    }

    public static String getLc() { return ""; }
}
