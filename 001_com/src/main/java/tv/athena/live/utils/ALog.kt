package tv.athena.live.utils

import tv.athena.klog.api.KLogProxy

/**
 * Log front of the live-room framework; writes through [KLogProxy].
 */
object ALog {

    @JvmStatic
    fun info(tag: String, msg: String) {
        KLogProxy.i(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        KLogProxy.i(tag, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String) {
        KLogProxy.d(tag, msg)
    }

    @JvmStatic
    fun logFormat(tag: String, format: String, vararg args: Any?) {
        KLogProxy.d(tag) { String.format(format, *args) }
    }

    @JvmStatic
    fun warn(tag: String, msg: String) {
        KLogProxy.w(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        KLogProxy.e(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) {
        KLogProxy.e(tag, msg, error = t)
    }
}
