// Stand-in for the live kit's static logger that the sources import under the cut package name
// `logging` (the real class is not available); writes through tv.athena.klog.api.KLog.
package logging

import tv.athena.klog.api.KLog

object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) = KLog.d(tag, msg)

    @JvmStatic
    fun dFormat(tag: String, format: String, vararg args: Any?) = KLog.d(tag) { String.format(format, *args) }

    @JvmStatic
    fun e(tag: String, msg: String) = KLog.e(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = KLog.i(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = KLog.i(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = KLog.d(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = KLog.w(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = KLog.e(tag, msg)
}
