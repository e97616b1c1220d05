// Stand-in for the sign-in SDK's Global settings: the prefix of its statistics event paths
// (set by the SDK core at init, empty until then).
package com.yy.udbauth;

public class Global {

    private static volatile String eventPathPrefix = "";

    public static String getEventPathPrefix() {
        return eventPathPrefix;
    }

    public static void setEventPathPrefix(String prefix) {
        eventPathPrefix = prefix == null ? "" : prefix;
    }
}
