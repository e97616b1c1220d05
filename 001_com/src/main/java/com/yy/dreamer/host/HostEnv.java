package com.yy.dreamer.host;

/**
 * Environment of the host: true after an internal test build switched all servers to test.
 */
public final class HostEnv {

    private static volatile boolean sTestEnv;

    private HostEnv() {
    }

    public static void setTestEnv(boolean testEnv) {
        sTestEnv = testEnv;
    }

    public static boolean isTestEnv() {
        return sTestEnv;
    }
}
