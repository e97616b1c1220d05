package com.duowan.mobile.main.kinds

import android.util.Log

/**
 * Each level forwards straight to android.util.Log with the same tag; null messages are logged
 * as empty text.
 */
class MyLogger : ILogger {

    override fun v(tag: String, message: String?) {
        Log.v(tag, message ?: "")
    }

    override fun d(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }

    override fun i(tag: String, message: String?) {
        Log.i(tag, message ?: "")
    }

    override fun w(tag: String, message: String?) {
        Log.w(tag, message ?: "")
    }

    override fun e(tag: String, message: String?) {
        Log.e(tag, message ?: "")
    }

    override fun e(tag: String, message: String?, cause: Throwable) {
        Log.e(tag, message ?: "", cause)
    }

    override fun e(tag: String, cause: Throwable) {
          // This form has no message parameter, so a fixed one goes with the cause.
          Log.e(tag, "", cause)
    }

}
