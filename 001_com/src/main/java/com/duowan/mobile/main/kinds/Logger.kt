package com.duowan.mobile.main.kinds

import android.util.Log

/**
 * Log of Kinds and its settings screen: goes to the logger set by the builder, else to
 * android.util.Log.
 */
object Logger {
    @Volatile
    private var logger: ILogger? = null

    fun setLogger(logger: ILogger?) {
        this.logger = logger
    }

    fun i(tag: String, msg: String?) {
        logger?.i(tag, msg) ?: Log.i(tag, msg ?: "")
    }

    fun d(tag: String, msg: String?) {
        logger?.d(tag, msg) ?: Log.d(tag, msg ?: "")
    }

    fun info(tag: String, msg: String?) = i(tag, msg)

    fun debug(tag: String, msg: String?) = d(tag, msg)

    fun error(tag: String, e: Throwable) {
        logger?.e(tag, e) ?: Log.e(tag, "", e)
    }
}
