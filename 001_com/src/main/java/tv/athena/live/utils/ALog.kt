/*
 * Maps each level name onto one KLog call. info and i both log at info level, log and logFormat at
 * debug level, warn at warning level, and both error overloads at error level.
 */
package tv.athena.live.utils

import tv.athena.klog.api.KLog

/**
 * Log front of the live-room framework; writes through [KLog].
 */
object ALog {

    @JvmStatic
    fun info(tag: String, msg: String) {
        KLog.i(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        KLog.i(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        KLog.d(tag, msg)
    }

    @JvmStatic
    fun logFormat(tag: String, format: String, vararg args: Any?) {
        // Formatting is wrapped in a lambda handed to KLog.d rather than done before the call.
        KLog.d(tag) { String.format(format, *args) }
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        KLog.w(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        KLog.e(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) {
        // t may be null; msg is passed as a lambda.
        KLog.e(tag, { msg }, t)
    }
}
