/*
 * The report sender that FeedBackReportTask calls on its worker thread to answer a server task.
 */
package com.cyvonor.feedback.impl

/**
 * Sends one feedback report (message, photos, log files) to the feedback server.
 */
interface IFeedBack {
    /**
     * taskId ties the upload to a server report task, filePathList may be null, and feedBackResult
     * hears success, failure and progress.
     */
    fun feedBackFile(appId: String, uid: Long,
                     taskId: Long, isTest: Boolean,
                     connectServiceHost: String?,
                     feedbackMsg: String,
                     photoPathList: MutableList<String>,
                     guid: String, contact: String,
                     marketChannel: String, yyno: String,
                     filePathList: MutableList<String>?,
                     feedBackResult: IFeedbackResult,
                     logTimeStart: Long,
                     logTimeEnd: Long)
}
