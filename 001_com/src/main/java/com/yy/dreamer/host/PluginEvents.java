package com.yy.dreamer.host;

/**
 * Events the plugin framework posts on the EventBus when setting up or activating plugins fails.
 */
public final class PluginEvents {

    private PluginEvents() {
    }

    public static final class SetupFailed {
    }

    public static final class ActiveFailed {
    }
}
