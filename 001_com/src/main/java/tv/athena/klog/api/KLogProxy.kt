/*
 * Forwards every logging call to the ILog implementation stored in mLogImpl, so callers can log
 * without holding that implementation; the @JvmStatic methods also let Java call them directly.
 * Each call reads mLogImpl afresh, so assigning it takes effect on the next call. Until it is set,
 * or after it is set back to null, all calls are silently dropped.
 */
package tv.athena.klog.api

import kotlin.jvm.JvmStatic

 object KLogProxy {

    /**
     * Public and mutable, so it must be assigned before any message is kept. Null is allowed and
     * makes every method below do nothing.
     */
    var mLogImpl: ILog? = null

    /**
     * 输出 Debug 日志
     */
    @JvmStatic
    fun d(tag: String, message: String) {
        mLogImpl?.d(tag, message)
    }

    /**
     * 输出 Debug 日志
     */
    @JvmStatic
    fun d(tag: String, format: String, vararg args: Any) {
        // The spread operator passes the elements of args on as separate varargs; without it the
        // whole array would arrive as a single argument.
        mLogImpl?.d(tag, format, *args)
    }

    /**
     * 输出 Debug 日志
     */
    @JvmStatic
    fun d(tag: String, message: () -> Any?) {
        // The lambda is passed on unevaluated, so building the message is left to the
        // implementation; while mLogImpl is null it never runs.
        mLogImpl?.d(tag, message)
    }

    /**
     * 输出 Verbose 日志
     */
    @JvmStatic
    fun v(tag: String, message: String) {
        mLogImpl?.v(tag, message)
    }

    /**
     * 输出 Verbose 日志
     */
    @JvmStatic
    fun v(tag: String, format: String, vararg args: Any) {
        mLogImpl?.v(tag, format, *args)
    }

    /**
     * 输出 Verbose 日志
     */
    @JvmStatic
    fun v(tag: String, message: () -> Any?) {
        mLogImpl?.v(tag, message)
    }

    /**
     * 输出 Info 日志
     */
    @JvmStatic
    fun i(tag: String, message: String) {
        mLogImpl?.i(tag, message)
    }

    /**
     * 输出 Info 日志
     */
    @JvmStatic
    fun i(tag: String, format: String, vararg args: Any) {
        mLogImpl?.i(tag, format, *args)
    }

    /**
     * 输出 Info 日志
     */
    @JvmStatic
    fun i(tag: String, message: () -> Any?) {
        mLogImpl?.i(tag, message)
    }

    /**
     * 输出 Warn 日志
     */
    @JvmStatic
    fun w(tag: String, message: String) {
        mLogImpl?.w(tag, message)
    }

    /**
     * 输出 Warn 日志
     */
    @JvmStatic
    fun w(tag: String, format: String, vararg args: Any) {
        mLogImpl?.w(tag, format, *args)
    }

    /**
     * 输出 Warn 日志
     */
    @JvmStatic
    fun w(tag: String, message: () -> Any?) {
        mLogImpl?.w(tag, message)
    }

    /**
     * 输出 Error 日志
     */
    @JvmStatic
    fun e(tag: String, message: String) {
        mLogImpl?.e(tag, message)
    }

    /**
     * 输出 Error 日志
     */
    @JvmStatic
    fun e(tag: String, format: String, error: Throwable? = null, vararg args: Any) {
        // The error, which may be null, goes to ILog.e ahead of the format arguments.
        mLogImpl?.e(tag, format, error, *args)
    }

    /**
     * 输出 Error 日志
     */
    @JvmStatic
    fun e(tag: String, format: String, vararg args: Any) {
        // Passes null for the error so this overload reaches the same ILog.e as the one above.
        mLogImpl?.e(tag, format, null, *args)
    }

    /**
     * 输出 Error 日志
     */
    @JvmStatic
    fun e(tag: String, message: () -> Any?, error: Throwable? = null) {
        mLogImpl?.e(tag, message, error)
    }

    /**
     * h, m and n follow the same pattern, each forwarding to the ILog method of the same name.
     */
    @JvmStatic
    fun h(tag: String, message: String) {
        mLogImpl?.h(tag, message)
    }

    @JvmStatic
    fun h(tag: String, format: String, vararg args: Any) {
        mLogImpl?.h(tag, format, *args)
    }

    @JvmStatic
    fun h(tag: String, message: () -> Any?) {
        mLogImpl?.h(tag, message)
    }

    @JvmStatic
    fun m(tag: String, message: String) {
        mLogImpl?.m(tag, message)
    }

    @JvmStatic
    fun m(tag: String, format: String, vararg args: Any) {
        mLogImpl?.m(tag, format, *args)
    }

    @JvmStatic
    fun m(tag: String, message: () -> Any?) {
        mLogImpl?.m(tag, message)
    }

    @JvmStatic
    fun n(tag: String, message: String) {
        mLogImpl?.n(tag, message)
    }

    @JvmStatic
    fun n(tag: String, format: String, vararg args: Any) {
        mLogImpl?.n(tag, format, *args)
    }

    @JvmStatic
    fun n(tag: String, message: () -> Any?) {
        mLogImpl?.n(tag, message)
    }
}
