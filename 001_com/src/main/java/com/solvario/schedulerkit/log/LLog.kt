package com.solvario.schedulerkit.log

import android.util.Log

/**
 * Log entry of the kit: goes to the logger set by the app, else to android.util.Log.
 */
object LLog {
    @Volatile
    var logger: LLogger? = null

    fun debug(tag: String, message: String) {
        logger?.debug(tag, message) ?: Log.d(tag, message)
    }

    fun info(tag: String, message: String) {
        logger?.info(tag, message) ?: Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        logger?.warn(tag, message) ?: Log.w(tag, message)
    }

    fun error(tag: String, message: String) {
        logger?.error(tag, message) ?: Log.e(tag, message)
    }

    fun errorWithThrowable(tag: String, message: String, t: Throwable) {
        logger?.exception(tag, message, t) ?: Log.e(tag, message, t)
    }
}
