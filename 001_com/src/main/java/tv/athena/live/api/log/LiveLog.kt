package tv.athena.live.api.log

import tv.athena.klog.api.KLog

/**
 * Log front of the live kit; writes through [KLog]. [biz] carries the business-flow logs
 * (stream config, start/stop live).
 */
object LiveLog {

    @JvmField
    val biz = BizLog()

    @JvmStatic
    fun i(tag: String, msg: String) {
        KLog.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        KLog.e(tag, msg)
    }

    class BizLog {
        fun info(tag: String, msg: String) {
            KLog.i(tag, msg)
        }

        fun warn(tag: String, msg: String) {
            KLog.w(tag, msg)
        }

        fun error(tag: String, msg: String) {
            KLog.e(tag, msg)
        }
    }
}
