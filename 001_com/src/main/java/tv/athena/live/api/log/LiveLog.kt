package tv.athena.live.api.log

import tv.athena.klog.api.KLogProxy

/**
 * Log front of the live kit; writes through [KLogProxy]. [biz] carries the business-flow logs
 * (stream config, start/stop live).
 */
object LiveLog {

    @JvmField
    val biz = BizLog()

    @JvmStatic
    fun i(tag: String, msg: String) {
        KLogProxy.i(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        KLogProxy.e(tag, msg)
    }

    class BizLog {
        fun info(tag: String, msg: String) {
            KLogProxy.i(tag, msg)
        }

        fun warn(tag: String, msg: String) {
            KLogProxy.w(tag, msg)
        }

        fun error(tag: String, msg: String) {
            KLogProxy.e(tag, msg)
        }
    }
}
