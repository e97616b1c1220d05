/*
 * Builds the log lines the feedback code writes: a fixed text for a report sent before init, and
 * formatters for the init settings, push messages, report-task lookups and each report sent.
 */
package com.cyvonor.feedback

import com.cyvonor.feedback.impl.IFeedbackResult

internal const val FeedBackFileNoTaskLog = "feedBackFile: not initialized, nothing sent"

internal fun InitLog(config: FeedBackConfig) =
    "init appId=${config.appId} uid=${config.uid} test=${config.isTestEnv} host=${config.connectServiceHost}"

internal fun FeedbackMsgLog(msg: String?) = "onFeedbackMsg msg=$msg"

internal fun ServerReportTaskLog(uid: Long) = "getServerReportTask uid=$uid"

/**
 * Packs the report's fields into one line, with the log window written as start..end, e.g.
 * logTimeStart 100 and logTimeEnd 200 give log=100..200.
 */
internal fun FeedBackFileLogMessage(task: Any, time: String, service: Any, customTime: String, uid: Long, taskId: Long,
                                    issueType: String, feedbackMsg: String, photoPathList: List<String>, guid: String,
                                    contact: String, marketChannel: String, yyno: String, filePath: List<String>?,
                                    result: IFeedbackResult, logTimeStart: Long, logTimeEnd: Long) =
    "feedBackFile uid=$uid taskId=$taskId type=$issueType msg=$feedbackMsg time=$time(custom '$customTime') " +
        "photos=$photoPathList guid=$guid contact=$contact channel=$marketChannel yyno=$yyno files=$filePath " +
        "log=$logTimeStart..$logTimeEnd"
