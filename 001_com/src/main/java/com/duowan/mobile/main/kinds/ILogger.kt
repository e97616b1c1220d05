package com.duowan.mobile.main.kinds

/**
 * Logger handed to the A/B SDK and to Kinds (KindsInitBuilder.withLogger). message may be null at
 * every level; only the Throwable parameters are non-null.
 */
interface ILogger {
    fun v(tag: String, msg: String?)

    fun d(tag: String, msg: String?)

    fun i(tag: String, msg: String?)

    fun w(tag: String, msg: String?)

    fun e(tag: String, msg: String?)

    fun e(tag: String, msg: Throwable)

    fun e(tag: String, msg: String?, tr: Throwable)
}
