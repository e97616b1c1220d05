/*
 * Measures how long each plugin install takes, keyed by package name. onInstallStart records the
 * start time, and onInstallFinish removes it and logs the elapsed milliseconds.
 */
package com.yy.small.statistics;

import com.yy.small.pluginmanager.logging.Logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Times plugin installs: start and finish per package, logged with the duration and result.
 */
public final class PluginLifecycleHelper {

    private static final String TAG = "PluginLifecycle";
    private static final Map<String, Long> INSTALL_START = new ConcurrentHashMap<>();

    private PluginLifecycleHelper() {
    }

    public static void onInstallStart(String packageName) {
        if (packageName != null) {
            INSTALL_START.put(packageName, System.currentTimeMillis());
        }
    }

    public static void onInstallFinish(String packageName, boolean success) {
        // Removing the entry means a second finish, or a finish with no start, logs cost -1. For
        // example, start at 1000 and finish at 1250 logs 250 ms.
        Long start = packageName == null ? null : INSTALL_START.remove(packageName);
        long cost = start == null ? -1 : System.currentTimeMillis() - start;
        Logging.info(TAG, "install %s finished, success: %b, cost: %d ms", packageName, success, cost);
    }
}
