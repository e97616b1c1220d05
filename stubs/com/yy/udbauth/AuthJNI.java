// Stand-in for the sign-in SDK's native bridge com.yy.udbauth.AuthJNI (native library absent):
// keeps the anti-section flag in memory instead of passing it to native code.
package com.yy.udbauth;

public class AuthJNI {

    private static volatile boolean antiSectionEnable;

    public static void setAntiSectionEnable(boolean enable) {
        antiSectionEnable = enable;
    }

    public static boolean isAntiSectionEnable() {
        return antiSectionEnable;
    }
}
