/*
 * Reports whether a small test server is in use. The setter ignores its argument, and the getter
 * always logs and returns false, so the answer never changes.
 */
package com.yy.mobile.host.plugin;

import com.yy.mobile.util.log.MLog;

public class SmallPreference {
    private static final String tag = "SmallPreference";

    private static final String useTestServerKey = "IS_USE_TEST_SERVER";

    private static Boolean useTestServerCache;

    public static void setUseTestServer(boolean b) {
        // Intentionally does nothing.
    }

    public static boolean isUseTestServer() {
        boolean result = false;
        MLog.info(tag, "is use small test server: %b", result);
        return result;
    }
}
