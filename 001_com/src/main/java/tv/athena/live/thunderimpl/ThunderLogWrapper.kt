package tv.athena.live.thunderimpl

import tv.athena.klog.api.KLogProxy

/**
 * Log front of the RTC engine adapter; writes through [KLogProxy].
 */
object ThunderLogWrapper {
    @JvmStatic
    fun info(tag: String, msg: String) {
        KLogProxy.i(tag, msg)
    }
}
