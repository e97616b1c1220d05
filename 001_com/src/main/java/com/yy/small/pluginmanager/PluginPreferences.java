package com.yy.small.pluginmanager;

/**
 * Where installed plugins live; set by the plugin framework at start, null until then.
 */
public final class PluginPreferences {

    private static volatile String sPluginDir;

    private PluginPreferences() {
    }

    public static String getPluginDir() {
        return sPluginDir;
    }

    public static void setPluginDir(String dir) {
        sPluginDir = dir;
    }
}
