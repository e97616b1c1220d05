/*
 * Declares the log writer contract with eight levels (d, v, i, w, e, h, m, n), each taking a plain
 * message, a format with arguments, or a lambda that yields the message.
 */
package tv.athena.klog.api

/**
 * The log writer behind [KLogProxy]: one method per level, each as a plain message, a format with
 * arguments, or a lazily built message.
 */
interface ILog {
    fun d(tag: String, message: String)
    fun d(tag: String, format: String, vararg args: Any)
    /**
     * The lambda lets a writer build the message only when it writes it; the lambda may return
     * null.
     */
    fun d(tag: String, message: () -> Any?)

    fun v(tag: String, message: String)
    fun v(tag: String, format: String, vararg args: Any)
    fun v(tag: String, message: () -> Any?)

    fun i(tag: String, message: String)
    fun i(tag: String, format: String, vararg args: Any)
    fun i(tag: String, message: () -> Any?)

    fun w(tag: String, message: String)
    fun w(tag: String, format: String, vararg args: Any)
    fun w(tag: String, message: () -> Any?)

    fun e(tag: String, message: String)
    /**
     * Unlike the other levels, e takes an optional Throwable before the format arguments, and
     * after the lambda in the lazy form.
     */
    fun e(tag: String, format: String, error: Throwable?, vararg args: Any)
    fun e(tag: String, message: () -> Any?, error: Throwable?)

    fun h(tag: String, message: String)
    fun h(tag: String, format: String, vararg args: Any)
    fun h(tag: String, message: () -> Any?)

    fun m(tag: String, message: String)
    fun m(tag: String, format: String, vararg args: Any)
    fun m(tag: String, message: () -> Any?)

    fun n(tag: String, message: String)
    fun n(tag: String, format: String, vararg args: Any)
    fun n(tag: String, message: () -> Any?)
}
