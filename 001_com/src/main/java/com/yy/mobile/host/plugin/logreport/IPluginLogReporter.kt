package com.yy.mobile.host.plugin.logreport

/**
 * Plugin log reporting service interface.
 */
interface IPluginLogReporter {
    /**
     * Both tag and level are non-null; level is a plain Int code.
     */
    fun reportLog(tag: String, level: Int)
}
