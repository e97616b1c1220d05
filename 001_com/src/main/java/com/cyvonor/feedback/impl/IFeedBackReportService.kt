/*
 * Entry points of the feedback module: start it with a config, send one report, register for the
 * messages that announce report tasks, and fetch a server task for a uid.
 */
package com.cyvonor.feedback.impl

import android.content.Context

import com.cyvonor.feedback.FeedBackConfig

/**
 * The feedback module's service (FeedBackReportService), found through ServiceLocator.
 */
interface IFeedBackReportService {
    fun init(application: Context, config: FeedBackConfig)

    /**
     * The message, photos and files form the report, and logTimeStart and logTimeEnd bound the log
     * window it covers.
     */
    fun feedBackFile(uid: Long,
                     taskId: Long,
                     issueType: String,
                     feedbackMsg: String,
                     customTime: String,
                     photoPathList: MutableList<String>,
                     guid: String, contact: String,
                     marketChannel: String, yyno: String,
                     filePath: MutableList<String>?,
                     logTimeStart: Long, logTimeEnd: Long,
                     feedBackResult: IFeedbackResult)

    fun registerTaskBroadCast()

    fun registerTaskHydraBroadCast()

    fun setFeedbackListener(uid: Long)

    fun getServerReportTask(uid: Long)

    fun setPullFeedbackListener(feedBackResult: IFeedbackResult)
}
