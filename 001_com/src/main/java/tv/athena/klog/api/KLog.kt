/*
 * Gives static, Java-callable log methods that forward to KLogProxy; initializing this object
 * installs MLogWriter as KLogProxy's writer when none is set yet.
 */
package tv.athena.klog.api

import tv.athena.klog.hide.MLogWriter

/**
 * Public log front; every call is handed to [KLogProxy], which writes through its ILog. Until the
 * host sets one, the front gives KLogProxy the app log writer ([MLogWriter]).
 */
object KLog {

    /**
     * Runs on first access to KLog, so a writer placed on KLogProxy before any KLog call is left
     * in place.
     */
    init {
        if (KLogProxy.mLogImpl == null) {
            KLogProxy.mLogImpl = MLogWriter
        }
    }

    @JvmStatic
    fun d(tag: String, message: String) = KLogProxy.d(tag, message)

    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) = KLogProxy.d(tag, format, *args)

    @JvmStatic
    fun d(tag: String, message: () -> Any?) = KLogProxy.d(tag, message)

    @JvmStatic
    fun v(tag: String, message: String) = KLogProxy.v(tag, message)

    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) = KLogProxy.v(tag, format, *args)

    @JvmStatic
    fun v(tag: String, message: () -> Any?) = KLogProxy.v(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = KLogProxy.i(tag, message)

    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) = KLogProxy.i(tag, format, *args)

    @JvmStatic
    fun i(tag: String, message: () -> Any?) = KLogProxy.i(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = KLogProxy.w(tag, message)

    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) = KLogProxy.w(tag, format, *args)

    @JvmStatic
    fun w(tag: String, message: () -> Any?) = KLogProxy.w(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = KLogProxy.e(tag, message)

    /**
     * Error is passed by name so it binds to KLogProxy's error parameter rather than to format
     * arguments.
     */
    @JvmStatic
    fun e(tag: String, message: String, error: Throwable) = KLogProxy.e(tag, message, error = error)

    /**
     * A call with a message and no arguments resolves to the plain overload above, so this one is
     * chosen only when arguments follow.
     */
    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any) = KLogProxy.e(tag, format, *args)

    @JvmStatic
    fun e(tag: String, message: () -> Any?, error: Throwable? = null) = KLogProxy.e(tag, message, error = error)
}
