/*
 * Checks network availability through PhoneInfoUtil and reports false whenever that check throws,
 * so callers never see an exception.
 */
package com.yy.pushsvc.util;

import android.content.Context;

import com.yy.mobile.util.PhoneInfoUtil;

public final class NetUtil {

    private NetUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            return PhoneInfoUtil.isNetworkAvailable(context);
        } catch (Throwable e) {
            return false;
        }
    }
}
