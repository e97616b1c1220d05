package com.yy.dreamer

import android.util.Log

/**
 * Host debug log to logcat. Called as DebugLogger.d/debug/i/info/e/log from Kotlin and through
 * DebugLogger.INSTANCE or DebugLogger.instance from Java.
 */
object DebugLogger {

    @JvmField
    val instance: DebugLogger = this

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
