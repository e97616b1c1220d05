package tv.athena.live.streambase.model

import android.os.HandlerThread

/**
 * Base of the kit's statistics reporters: a tag, the channel the reports belong to, the reporter
 * that sends them for that channel, and one shared worker thread for timing work.
 */
abstract class BaseReportUtil {

    /**
     * Sends one timing report: report id, path, duration in ms, result type, optional extras.
     */
    interface ThunderReporter {
        fun report(id: Int, url: String, ms: Long, type: String)

        fun report(id: Int, url: String, ms: Long, type: String, ext: Map<String, String>)
    }

    var channelId: String? = null

    abstract fun origTag(): String

    open fun tag(): String = origTag()

    fun getThunderReporter(channelId: String?): ThunderReporter? = reporter

    fun getSMHandlerThread(): HandlerThread = smThread

    companion object {
        /**
         * Set by the host's statistics service; reports are dropped while it is null.
         */
        @JvmStatic
        var reporter: ThunderReporter? = null

        private val smThread: HandlerThread by lazy {
            HandlerThread("ylk-sm-report").apply { start() }
        }
    }
}
