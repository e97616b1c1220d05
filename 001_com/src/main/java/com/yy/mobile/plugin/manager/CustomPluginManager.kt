package com.yy.mobile.plugin.manager

import com.yy.dreamer.host.SmallSetUpManager

/**
 * Plugin state. The plugins are built into the app, so every plugin is active once the host has
 * activated them (SmallSetUpManager).
 */
object CustomPluginManager {
    @JvmStatic
    fun checkPluginIsActive(pluginId: String): Boolean = SmallSetUpManager.isActive()
}
