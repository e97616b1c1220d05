package com.yy.dreamer.host;

/**
 * Posted once all plugins are activated.
 */
public final class PluginsActivated {
}
