// Stand-in for the BOS Android SDK (com.baidubce): SDK log switch.
package com.baidubce.util;

public class BLog {
    private static volatile boolean enabled;

    public static void enableLog() { enabled = true; }

    public static void disableLog() { enabled = false; }

    public static boolean isLogEnabled() { return enabled; }
}
