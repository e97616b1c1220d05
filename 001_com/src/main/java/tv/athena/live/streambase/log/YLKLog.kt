package tv.athena.live.streambase.log

import tv.athena.klog.api.KLog

/**
 * Log front of the stream kit: info writes an info line, warn a warning; both go through [KLog].
 */
object YLKLog {
    @JvmStatic
    fun info(tag: String, msg: String) {
        KLog.i(tag, msg)
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        KLog.w(tag, msg)
    }
}
