package com.duowan.appupdatelib.utils

import android.os.Handler
import android.os.Looper
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Main-thread posts of the update SDK; progress posts carry a token so that clearCache() drops the
 * ones still queued when a download completes.
 */
object CommonUtils {
    private val handler = Handler(Looper.getMainLooper())
    private val progressToken = Any()

    fun runOnMain(block: () -> Unit, delay: Long) {
        handler.postDelayed(block, delay)
    }

    fun post(runnable: Runnable) {
        handler.postAtTime(runnable, progressToken, android.os.SystemClock.uptimeMillis())
    }

    fun postDelayed(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    fun clearCache() {
        handler.removeCallbacksAndMessages(progressToken)
    }

    fun getDateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US)

    /** Request sign: MD5 of appKey + time + secret. */
    fun buildSign(appKey: String, time: String, secret: String): String =
        MD5Utils.md5((appKey + time + secret).toByteArray())
}
