// Stand-in for the live kit's static logger that the sources import under the cut package name
// `log` (the real class is not available); writes through tv.athena.klog.api.KLogProxy.
package log

import tv.athena.klog.api.KLogProxy

object Logger {
    @JvmStatic
    fun i(tag: String, msg: String) = KLogProxy.i(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = KLogProxy.i(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String, t: Throwable?) = KLogProxy.e(tag, msg, error = t)
}
