package com.yy.dreamer.host;

import com.yy.dreamer.splash.UrgentRun;
import com.yy.mobile.host.plugin.SmallPlugin;

/**
 * Main-process host start, called from BaseApplication.onCreate: runs the UrgentRun the splash
 * waits for. The plugin framework is not part of this build, so there are no plugins to set up or
 * activate: setup succeeds and the plugin state callback hears of activation and loading at once.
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
        SmallPlugin.StateCallback callback = new SmallPluginStateCallbackImpl();
        callback.onPluginsActiveInvoked(System.currentTimeMillis());
        callback.onLoadDelayPluginsFinish(true);
    }
}
