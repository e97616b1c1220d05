package tv.athena.live.streambase.log

import tv.athena.klog.api.KLog

/**
 * Log front of the stream kit (member names as the callers use them): bosr writes an info line,
 * bosv a warning; both go through [KLog].
 */
object YLKLog {
    @JvmStatic
    fun bosr(tag: String, msg: String) {
        KLog.i(tag, msg)
    }

    @JvmStatic
    fun bosv(tag: String, msg: String) {
        KLog.w(tag, msg)
    }
}
