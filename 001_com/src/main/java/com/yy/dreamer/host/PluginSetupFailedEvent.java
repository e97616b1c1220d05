package com.yy.dreamer.host;

/**
 * Posted on the RxBus when plugin setup fails; the splash then shows a blocking error.
 */
public final class PluginSetupFailedEvent {
}
