/*
 * Default ILogger that writes each level to the matching android.util.Log method.
 */
package com.duowan.appupdatelib.logs

import android.util.Log

class MyLogger : ILogger {

    override fun verbose(tag: String, s: String?) {
        // A null message is logged as an empty string; every plain-text level below does the same.
        Log.v(tag, s ?: "")
    }

    override fun debug(tag: String, s: String?) {
        Log.d(tag, s ?: "")
    }

    override fun info(tag: String, s: String?) {
        Log.i(tag, s ?: "")
    }

    override fun warn(tag: String, s: String?) {
        Log.w(tag, s ?: "")
    }

    override fun error(tag: String, s: String?) {
        Log.e(tag, s ?: "")
    }

    override fun errorWithThrowable(tag: String, s: String?, t: Throwable) {
        // The message is passed through unchanged here, with the throwable attached to the log
        // entry.
        Log.e(tag, s, t)
    }

    override fun logThrowable(tag: String, t: Throwable) {
        Log.e(tag, "", t)
    }
}
