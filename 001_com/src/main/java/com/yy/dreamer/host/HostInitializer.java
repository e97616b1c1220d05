package com.yy.dreamer.host;

import com.yy.dreamer.splash.UrgentRun;

/**
 * Main-process host start, called from BaseApplication.onCreate: runs the UrgentRun the splash
 * waits for. The plugin framework is not part of this build, so there are no plugins to set up or
 * activate: setup and activation succeed at once.
 */
public final class HostInitializer {

    private static boolean sInitialized;

    private HostInitializer() {
    }

    public static synchronized void initialize() {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        UrgentRun.start();
        SmallSetUpManager.setSetup(true);
        SmallSetUpManager.setActive(true);
    }
}
