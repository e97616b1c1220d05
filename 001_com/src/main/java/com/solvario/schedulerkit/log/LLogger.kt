/*
 * Declares a logging contract with one method per severity, each taking a tag and a message;
 * exception also carries the Throwable.
 */
package com.solvario.schedulerkit.log

interface LLogger {

    /** verbose */
    fun verbose(tag: String, message: String)

    /** debug */
    fun debug(tag: String, message: String)

    /** info */
    fun info(tag: String, message: String)

    /**  warning */
    fun warn(tag: String, message: String)

    /**  error */
    fun error(tag: String, message: String)

    /**  error with throwable */
    fun exception(tag: String, message: String, e: Throwable)
}
