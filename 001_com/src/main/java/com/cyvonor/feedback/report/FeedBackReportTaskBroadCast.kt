package com.cyvonor.feedback.report

import com.cyvonor.feedback.FeedBackConfig
import com.cyvonor.feedback.yyp.FeedBackProtocolProcessor
import com.cyvonor.feedback.yyp.OnDateReceiveListener
import com.yy.pushext.FeedbackHandleProxy
import com.yy.pushext.FeedbackListener

/** The push message "feedbackLog" announces a report task for the configured uid. */
object FeedBackReportTaskBroadCast {
    fun registerReportTaskBroadCast(config: FeedBackConfig) {
        FeedbackHandleProxy.Instance.setFeedbackListener(object : FeedbackListener {
            override fun onFeedbackMsg(msg: String?) {
                if (msg == "feedbackLog") FeedBackReportTask(config).getServerReportTask(config.uid)
            }
        })
    }
}

/** Service data of the feedback service type on the signalling channel announces a report task. */
object FeedBackReportTaskHydraBroadCast {
    const val SVC_TYPE_FEEDBACK = 10087

    fun registerReportTaskBroadCast(config: FeedBackConfig) {
        FeedBackProtocolProcessor.subscribe(object : OnDateReceiveListener {
            override val serviceAppId = SVC_TYPE_FEEDBACK

            override fun onDateReceive(svcType: Int, data: ByteArray) {
                FeedBackReportTask(config).getServerReportTask(config.uid)
            }
        })
    }
}
