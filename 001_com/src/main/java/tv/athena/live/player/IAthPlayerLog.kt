/*
 * Declares a logging sink with one method per level, plus an error method that also takes a
 * Throwable; tag and message may be null.
 */
package tv.athena.live.player

/**
 * Player 的wrapper 用来支持logger
 *
 *
 */
interface IAthPlayerLog {
    open fun logVerbose(tag: String?, msg: String?)
    open fun logDebug(tag: String?, msg: String?)
    open fun logInfo(tag: String?, msg: String?)
    open fun logWarn(tag: String?, msg: String?)
    open fun logError(tag: String?, msg: String?)
    open fun logErrorWithThrowable(tag: String?, msg: String?, tr: Throwable?)
}
