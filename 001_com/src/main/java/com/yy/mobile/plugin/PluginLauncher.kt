package com.yy.mobile.plugin

import android.app.Activity
import com.yy.mobile.plugin.manager.DreamerPlugin

/**
 * Runs work that needs a plugin once that plugin is ready. Every plugin's code is built into the
 * app, so a plugin is ready at once and the work runs on the caller's thread.
 */
object PluginLauncher {
    fun launchFeature(plugin: DreamerPlugin, block: () -> Unit) {
        block()
    }

    fun launch(plugin: DreamerPlugin, activity: Activity?, block: () -> Unit) {
        launchFeature(plugin, block)
    }
}
