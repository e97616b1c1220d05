/*
 * Holds one OptionConfig for the whole process, starting as the builder's default.
 */
package com.yy.pushsvc.base;

/**
 * Process-wide options of the push SDK.
 */
public final class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    private volatile OptionConfig optConfig = new OptionConfig.Builder().build();

    private AppInfo() {
    }

    public static AppInfo instance() {
        return INSTANCE;
    }

    public OptionConfig getOptConfig() {
        return optConfig;
    }

    /**
     * A null config is ignored, keeping the current one.
     */
    public void setOptConfig(OptionConfig config) {
        if (config != null) {
            optConfig = config;
        }
    }
}
