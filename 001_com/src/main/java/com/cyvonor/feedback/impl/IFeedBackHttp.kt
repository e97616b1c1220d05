package com.cyvonor.feedback.impl

import com.cyvonor.feedback.FeedBackConfig

/**
 * The HTTP access the feedback report task uses (FeedBackConfig.iFeedBackHttp).
 */
interface IFeedBackHttp {
    /** Id of the log-report task the server holds for [uid], 0 when there is none. Blocking. */
    fun getReportTask(config: FeedBackConfig, uid: Long): Long
}
