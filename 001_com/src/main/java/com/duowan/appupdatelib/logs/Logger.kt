/*
 * Routes every log call to the ILogger held in UpdateManager.logger, so library code can log
 * through this singleton without holding a logger of its own.
 */
package com.duowan.appupdatelib.logs

import com.duowan.appupdatelib.UpdateManager

object Logger : ILogger {

    val instance get() = this

    /**
     * This is read again on each call rather than cached, so replacing UpdateManager.logger
     * affects all later log calls.
     */
    private val delegate: ILogger
        get() = UpdateManager.logger

    override fun verbose(tag: String, s: String?) {
        delegate.verbose(tag, s)
    }

    override fun debug(tag: String, s: String?) {
        delegate.debug(tag, s)
    }

    override fun info(tag: String, s: String?) {
        delegate.info(tag, s)
    }

    override fun warn(tag: String, s: String?) {
        delegate.warn(tag, s)
    }

    override fun error(tag: String, s: String?) {
        delegate.error(tag, s)
    }

    override fun errorWithThrowable(tag: String, s: String?, t: Throwable) {
        delegate.errorWithThrowable(tag, s, t)
    }

    override fun logThrowable(tag: String, t: Throwable) {
        delegate.logThrowable(tag, t)
    }
}
