package com.duowan.mobile.main.kinds

/**
 * message may be null at every level; only the Throwable parameters are non-null.
 */
interface ILogger {
    fun verbose(tag: String, message: String?)

    fun debug(tag: String, message: String?)

    fun info(tag: String, message: String?)

    fun warn(tag: String, message: String?)

    fun error(tag: String, message: String?)


    fun errorWithCause(tag: String, message: String?, cause: Throwable)

    fun errorThrowable(tag: String, cause: Throwable)
}
