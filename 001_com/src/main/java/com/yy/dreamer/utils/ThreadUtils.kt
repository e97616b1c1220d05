package com.yy.dreamer.utils

import android.os.Looper

/**
 * Thread helpers of the app.
 */
object ThreadUtils {

    /** The main (UI) thread's looper. */
    val mainLooper: Looper
        get() = Looper.getMainLooper()
}
