/*
 * Registered as the IFeedBackReportService implementation, it keeps one FeedBackReportTask whose
 * config routes every report. init must run first: it fills in a default HTTP helper, creates the
 * task and initialises IFeedbackService. Before init, feedBackFile only logs a warning, and the
 * broadcast registrations and server pulls do nothing. feedBackFile formats the text as
 * #issueType#message#time and forwards it to the config's IFeedBack. setFeedbackListener stores a
 * uid, and when a push message equals "feedbackLog" it asks the task to fetch server report tasks
 * for that uid.
 */
package com.cyvonor.feedback

import service.ServiceLocator
import com.yy.pushext.FeedbackListener

import android.app.Application
import android.content.Context
import android.text.TextUtils

import com.cyvonor.feedback.impl.IFeedBackReportService
import com.cyvonor.feedback.impl.IFeedbackResult
import com.cyvonor.feedback.report.FeedBackReportTask
import com.cyvonor.feedback.report.FeedBackReportTaskBroadCast
import com.cyvonor.feedback.report.FeedBackReportTaskHydraBroadCast
import com.yy.pushext.FeedbackHandleProxy

import java.util.Date

import tv.athena.annotation.ServiceRegister
import tv.athena.feedback.api.IFeedbackService
import tv.athena.klog.api.KLog
import tv.athena.util.ContextProvider
import tv.athena.util.common.TimeUtils

@ServiceRegister(serviceInterface = IFeedBackReportService::class)
class FeedBackReportService : IFeedBackReportService {

    private var appContext: Context? = null
    /**
     * Null until init; every entry point goes through it with a safe call before acting.
     */
    private var reportTask: FeedBackReportTask? = null

    //用户的自定义时间使用当前时间
    private fun getCurrentDataTime(): String {
        return TimeUtils.date2String(Date())
    }

    override fun feedBackFile(uid: Long,
                              taskId: Long,
                              issueType: String,
                              feedbackMsg: String,
                              customTime: String,
                              photoPathList: MutableList<String>,
                              guid: String, contact: String,
                              marketChannel: String, yyno: String,
                              filePath: MutableList<String>?,
                              logTimeStart: Long, logTimeEnd: Long,
                              feedBackResult: IFeedbackResult) {
        reportTask?.let {
            // An empty customTime is replaced by the current time, so the time field of the sent
            // text is filled either way.
            val currentDataTime = if (customTime.isEmpty()) {
                getCurrentDataTime()
            } else {
                customTime
            }
            //这里打印全量日志的
            KLog.i(TAG_Feed, FeedBackFileLogMessage(it, currentDataTime, this, customTime, uid, taskId,
                    issueType, feedbackMsg, photoPathList, guid, contact, marketChannel, yyno, filePath, feedBackResult,
                    logTimeStart, logTimeEnd))
            // Example: issueType "crash", feedbackMsg "hi" and customTime "t1" give the text
            // "#crash#hi#t1". The appId, test flag and host come from the stored config, not from
            // the caller.
            it.config.iFeedBack.feedBackFile(it.config.appId, uid, taskId, it.config.isTestEnv,
                    it.config.connectServiceHost, "#$issueType#$feedbackMsg#${currentDataTime}", photoPathList,
                    guid, contact, marketChannel, yyno, filePath, feedBackResult,
                    logTimeStart, logTimeEnd)
        } ?: kotlin.run {
            KLog.w(TAG_Feed, FeedBackFileNoTaskLog)
        }
    }

    override fun init(application: Context, config: FeedBackConfig) {
        appContext = application
        // Only a missing HTTP helper is replaced, so one supplied by the caller is kept. The
        // default is set before the task is built from this same config.
        if (config.iFeedBackHttp == null) {
            config.iFeedBackHttp = FeedBackHttpImpl()
        }
        reportTask = FeedBackReportTask(config)
        KLog.i(TAG_Feed, InitLog(config))
        ServiceLocator.getService(IFeedbackService::class.java)?.let {
            // Uses the application context from ContextProvider rather than the passed Context;
            // the cast assumes that context is an Application.
            it.init(ContextProvider.getAppContext() as Application)

        }
    }

    override fun registerTaskBroadCast() {
        // Both broadcast registrations pass the task's config and do nothing before init.
        reportTask?.config?.let { FeedBackReportTaskBroadCast.registerReportTaskBroadCast(it) }
    }

    override fun registerTaskHydraBroadCast() {
        reportTask?.config?.let { FeedBackReportTaskHydraBroadCast.registerReportTaskBroadCast(it) }
    }

    override fun setFeedbackListener(uid: Long) {
        // Stored in a field so the listener below reads the latest uid when a message arrives, not
        // a value captured at registration.
        this.mUid = uid
        KLog.w(TAG_Feed) {"setFeedbackListener-uid" + mUid }
        FeedbackHandleProxy.Instance.setFeedbackListener(object : FeedbackListener {
            override fun onFeedbackMsg(msg: String?) {
                KLog.w(TAG_Feed, FeedbackMsgLog(msg))
                // Only the exact text "feedbackLog" triggers a pull; null, empty or any other
                // message is only logged.
                if (!TextUtils.isEmpty(msg) && TextUtils.equals("feedbackLog", msg)) {
                    getServerReportTask(mUid)
                }
            }
        })
    }

    override fun getServerReportTask(uid: Long) {
        KLog.i(TAG_Feed, ServerReportTaskLog(uid))
        reportTask?.getServerReportTask(uid)
    }

    /**
     * Stays 0 until setFeedbackListener is called.
     */
    private var mUid: Long = 0

    override fun setPullFeedbackListener(feedBackResult: IFeedbackResult) {
        // Delegates straight to the PullFeedbackHandleProxy singleton, independent of reportTask
        // and init.
        PullFeedbackHandleProxy.Instance.setPullFeedbackListener(feedBackResult)
    }
}
