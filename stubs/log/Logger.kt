// Stand-in for the live kit's static logger that the sources import under the cut package name
// `log` (the real class is not available); writes through tv.athena.klog.api.KLog.
package log

import tv.athena.klog.api.KLog

object Logger {
    @JvmStatic
    fun i(tag: String, msg: String) = KLog.i(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = KLog.i(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) = KLog.e(tag, { msg }, t)
}
