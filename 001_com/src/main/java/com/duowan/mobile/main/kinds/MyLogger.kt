package com.duowan.mobile.main.kinds

import android.util.Log

/**
 * Each level forwards straight to android.util.Log with the same tag; null messages pass through
 * unchanged.
 */
class MyLogger : ILogger {

    override fun verbose(tag: String, message: String?) {
        Log.v(tag, message)
    }

    override fun debug(tag: String, message: String?) {
        Log.d(tag, message)
    }

    override fun info(tag: String, message: String?) {
        Log.i(tag, message)
    }

    override fun warn(tag: String, message: String?) {
        Log.w(tag, message)
    }

    override fun error(tag: String, message: String?) {
        Log.e(tag, message)
    }

    override fun errorWithCause(tag: String, message: String?, cause: Throwable) {
        Log.e(tag, message, cause)
    }

    override fun errorThrowable(tag: String, cause: Throwable) {
          // errorThrowable has no message parameter, so a fixed one goes with the cause.
          Log.e(tag, "", cause)
    }

}
