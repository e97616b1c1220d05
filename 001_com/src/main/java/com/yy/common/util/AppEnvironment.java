package com.yy.common.util;

import com.yy.mobile.config.BasicConfig;

/**
 * Build environment of the app: debug mode is on in debuggable builds.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public boolean isDebugMode() {
        return BasicConfig.getInstance().isDebuggable();
    }
}
