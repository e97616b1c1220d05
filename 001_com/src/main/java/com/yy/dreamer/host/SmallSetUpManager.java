package com.yy.dreamer.host;

import com.yy.dreamer.splash.UrgentRun;

/**
 * Setup and activation state of the plugins. The outcome ends the UrgentRun the splash waits for:
 * activation done, setup failed (state 3) or activation failed (state 4).
 */
public final class SmallSetUpManager {

    private static volatile boolean sSetup;
    private static volatile boolean sActive;

    private SmallSetUpManager() {
    }

    public static void setSetup(boolean setup) {
        sSetup = setup;
        if (!setup) {
            UrgentRun.finish(UrgentRun.STATE_SETUP_FAILED);
        }
    }

    public static void setActive(boolean active) {
        sActive = active;
        UrgentRun.finish(active ? UrgentRun.STATE_DONE : UrgentRun.STATE_ACTIVE_FAILED);
    }

    public static boolean isSetup() {
        return sSetup;
    }

    public static boolean isActive() {
        return sActive;
    }
}
