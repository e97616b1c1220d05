package com.yy.mobile.util;

import android.util.Base64;

/**
 * android.util.Base64 under the names the code uses; flags are android.util.Base64 flags.
 */
public final class Base64Utils {

    private Base64Utils() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
