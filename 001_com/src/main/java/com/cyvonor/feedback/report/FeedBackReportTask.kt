package com.cyvonor.feedback.report

import com.cyvonor.feedback.FeedBackConfig
import com.cyvonor.feedback.PullFeedbackHandleProxy
import java.util.concurrent.Executors

/**
 * A log-report task the server holds for a user: fetched over HTTP, then answered with a log
 * upload carrying its task id.
 */
class FeedBackReportTask(val config: FeedBackConfig) {
    fun getServerReportTask(uid: Long) {
        val http = config.iFeedBackHttp ?: return
        worker.execute {
            val taskId = http.getReportTask(config, uid)
            if (taskId > 0) {
                config.iFeedBack.feedBackFile(config.appId, uid, taskId, config.isTestEnv, config.connectServiceHost,
                    "#feedbackLog#", mutableListOf(), "", "", config.marketChannel, "", null,
                    PullFeedbackHandleProxy.Instance, 0, 0)
            }
        }
    }

    companion object {
        private val worker = Executors.newSingleThreadExecutor()
    }
}
