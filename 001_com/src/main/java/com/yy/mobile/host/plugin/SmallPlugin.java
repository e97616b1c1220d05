package com.yy.mobile.host.plugin;

/**
 * The host's side of the Small plugin framework.
 */
public final class SmallPlugin {

    private SmallPlugin() {
    }

    /** Told how plugin loading and activation went. */
    public interface StateCallback {
        void onLoadDelayPluginsFinish(boolean isSuccess);

        void onPluginsActiveInvoked(long activeTimestamp);
    }
}
