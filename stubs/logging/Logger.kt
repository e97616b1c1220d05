// Stand-in for the live kit's static logger that the sources import under the cut package name
// `logging` (the real class is not available); writes through tv.athena.klog.api.KLogProxy.
package logging

import tv.athena.klog.api.KLogProxy

object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) = KLogProxy.d(tag, msg)

    @JvmStatic
    fun dFormat(tag: String, format: String, vararg args: Any?) = KLogProxy.d(tag) { String.format(format, *args) }

    @JvmStatic
    fun e(tag: String, msg: String) = KLogProxy.e(tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String) = KLogProxy.i(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = KLogProxy.i(tag, msg)

    @JvmStatic
    fun log(tag: String, msg: String) = KLogProxy.d(tag, msg)

    @JvmStatic
    fun warn(tag: String, msg: String) = KLogProxy.w(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = KLogProxy.e(tag, msg)
}
