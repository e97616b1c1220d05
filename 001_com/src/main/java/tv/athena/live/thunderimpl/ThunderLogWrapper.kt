package tv.athena.live.thunderimpl

import tv.athena.klog.api.KLog

/**
 * Log front of the RTC engine adapter; writes through [KLog].
 */
object ThunderLogWrapper {
    @JvmStatic
    fun info(tag: String, msg: String) {
        KLog.i(tag, msg)
    }
}
