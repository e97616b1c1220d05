/*
 * Declares the update library's logging contract: five message levels, each taking a tag and
 * nullable text, plus two calls that report throwables.
 */
package com.duowan.appupdatelib.logs

interface ILogger {

    fun verbose(tag: String, s: String?)
    fun debug(tag: String, s: String?)
    fun info(tag: String, s: String?)
    fun warn(tag: String, s: String?)
    fun error(tag: String, s: String?)
    fun errorWithThrowable(tag: String, s: String?, t: Throwable)
    fun logThrowable(tag: String, t: Throwable)

}
