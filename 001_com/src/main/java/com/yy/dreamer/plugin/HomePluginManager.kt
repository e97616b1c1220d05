package com.yy.dreamer.plugin

/**
 * Runs work that needs the home plugin. The plugins are part of this build and always loaded,
 * so the work runs at once on the calling thread.
 */
object HomePluginManager {

    fun onNoReentrantCall(block: () -> Unit) = block()

    fun execute(block: () -> Unit) = block()

    fun whenReady(block: () -> Unit) = block()

    fun runWhenShown(block: () -> Unit) = block()

    fun runPluginTask(block: () -> Unit, showLoading: Boolean) = block()

    fun runAfterLoaded(block: () -> Unit) = block()

    fun doInSpaceShipNode(block: () -> Unit) = block()
    fun runInPlugin(block: () -> Unit) = block()
}
