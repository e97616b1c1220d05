package tv.athena.klog.api

/**
 * Decides whether a log message should be written.
 */

interface IMsgWriter {
    /**
     * Called with a message's level, tag and text; return true to write it.
     */
    fun shouldMsgWrite(level:Int , tag: String, msg: String):Boolean
}
