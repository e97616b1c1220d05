/*
 * Implements ILog by forwarding each call to the matching MLog level. h, m and n have no MLog
 * level of their own and all go to info. Lambda messages are evaluated and turned into text here,
 * before MLog sees them.
 */
package tv.athena.klog.hide

import com.yy.mobile.util.log.MLog
import tv.athena.klog.api.ILog

/**
 * The app's log writer behind [tv.athena.klog.api.KLogProxy]: every level goes to the app log
 * [MLog] (h/m/n as info). A lazily built message is built once when it is written.
 */
object MLogWriter : ILog {

    /**
     * Evaluates the lambda once, before MLog is called, so it runs whatever MLog's level filter
     * is; a null result becomes the text "null" through toString.
     */
    private fun text(message: () -> Any?): String = message().toString()

    override fun d(tag: String, message: String) = MLog.debug(tag, message)
    /**
     * The spread operator passes the arguments on as separate format arguments, not as one nested
     * array.
     */
    override fun d(tag: String, format: String, vararg args: Any) = MLog.debug(tag, format, *args)
    override fun d(tag: String, message: () -> Any?) = MLog.debug(tag, text(message))

    override fun v(tag: String, message: String) = MLog.verbose(tag, message)
    override fun v(tag: String, format: String, vararg args: Any) = MLog.verbose(tag, format, *args)
    override fun v(tag: String, message: () -> Any?) = MLog.verbose(tag, text(message))

    override fun i(tag: String, message: String) = MLog.info(tag, message)
    override fun i(tag: String, format: String, vararg args: Any) = MLog.info(tag, format, *args)
    override fun i(tag: String, message: () -> Any?) = MLog.info(tag, text(message))

    override fun w(tag: String, message: String) = MLog.warn(tag, message)
    override fun w(tag: String, format: String, vararg args: Any) = MLog.warn(tag, format, *args)
    override fun w(tag: String, message: () -> Any?) = MLog.warn(tag, text(message))

    override fun e(tag: String, message: String) = MLog.error(tag, message)
    override fun e(tag: String, format: String, error: Throwable?, vararg args: Any) =
        MLog.error(tag, format, error, *args)
    /**
     * The lazy form builds the text first, then hands it to MLog.error together with the
     * Throwable, which may be null.
     */
    override fun e(tag: String, message: () -> Any?, error: Throwable?) =
        MLog.error(tag, text(message), error)

    /**
     * h, m and n share info with i, so their lines cannot be told apart by level in the app log.
     */
    override fun h(tag: String, message: String) = MLog.info(tag, message)
    override fun h(tag: String, format: String, vararg args: Any) = MLog.info(tag, format, *args)
    override fun h(tag: String, message: () -> Any?) = MLog.info(tag, text(message))

    override fun m(tag: String, message: String) = MLog.info(tag, message)
    override fun m(tag: String, format: String, vararg args: Any) = MLog.info(tag, format, *args)
    override fun m(tag: String, message: () -> Any?) = MLog.info(tag, text(message))

    override fun n(tag: String, message: String) = MLog.info(tag, message)
    override fun n(tag: String, format: String, vararg args: Any) = MLog.info(tag, format, *args)
    override fun n(tag: String, message: () -> Any?) = MLog.info(tag, text(message))
}
