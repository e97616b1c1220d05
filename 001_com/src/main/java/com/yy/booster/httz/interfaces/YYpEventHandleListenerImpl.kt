/*
 * Turns one YYp request and its outcome into a report: onRequest stores the request task, and
 * onResponse or onFailed measures against it and posts one ReportTask. onRequest must come first;
 * otherwise the terminal callback measures against the placeholder task built in the field
 * initializer. Both report paths fill the same keys, except that only the success path adds a
 * response size and the result code comes from different sources.
 */
package com.yy.booster.httz.interfaces

import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.strategy.ReportStrategyControl
import com.yy.booster.httz.task.ReportTask
import com.yy.booster.httz.task.YYpFailedTask
import com.yy.booster.httz.task.YYpRequestTask
import com.yy.booster.httz.task.YYpResponseTask

/**
 * min and max appear only in the URL field, as "max|min"; traceIds is copied into every report,
 * while each ReportTask takes its traceId from the terminal task instead.
 */
class YYpEventHandleListenerImpl(
    val min: Int,
    val max: Int,
    val traceIds: String
) : IYYpEventHandleListener {
    private var requestTask: YYpRequestTask = YYpRequestTask(0, 0, 0)

    override fun onRequest(requestTask: YYpRequestTask) {
        this.requestTask = requestTask
    }

    override fun onResponse(responseTask: YYpResponseTask) {
        // Checks shouldReport without a host, unlike the HTTP path, which also passes one.
        if (!ReportStrategyControl.shouldReport(true, ReportEvent.yyp)) {
            return
        }
        val reportParams = HashMap<String, String>()
        reportParams[requestSizeKey] = requestTask.byteCount.toString()
        // Total and response duration are the same difference; a request at 5000 and a response at
        // 5080 gives 80 for both.
        reportParams[totalDurKey] = (responseTask.timestamp - requestTask.timestamp).toString()
        reportParams[responseDurKey] = (responseTask.timestamp - requestTask.timestamp).toString()
        // The success path always reports the fixed code "200", whatever the response contained.
        reportParams[resultCodeKey] = "200"
        reportParams[traceIdKey] = traceIds
        reportParams[responseSizeKey] = responseTask.byteCount.toString()
        reportParams[urlKey] = "${max}|${min}"
        reportParams[proTypeKey] = ReportEvent.yyp.name
        reportParams[proMedKey] = "srvtype"
        reportParams[sdkVerKey] = "1.0.5.7-202102132141"
        reportParams[curPageKey] = requestTask.getCurrentPage()
        reportParams[netIfKey] = requestTask.getCurrentNet()
        reportParams[ipOutKey] = requestTask.localIps.toString()
        reportParams[channelId] = YocksMonitor.instance.reporter?.getSessionId() ?: ""
        reportParams[businessKey] = YocksMonitor.instance.business
        YocksMonitor.instance.post(ReportTask(responseTask.traceId, ReportEvent.yyp, reportParams))
    }

    override fun onFailed(failedTask: YYpFailedTask) {
        // Uses failedTask.code as the result code and adds no response size key.
        if (!ReportStrategyControl.shouldReport(false, ReportEvent.yyp)) {
            return
        }
        val reportParams = HashMap<String, String>()
        reportParams[requestSizeKey] = requestTask.byteCount.toString()
        reportParams[totalDurKey] = (failedTask.timestamp - requestTask.timestamp).toString()
        reportParams[responseDurKey] = (failedTask.timestamp - requestTask.timestamp).toString()
        reportParams[resultCodeKey] = failedTask.code.toString()
        reportParams[traceIdKey] = traceIds
        reportParams[urlKey] = "${max}|${min}"
        reportParams[proTypeKey] = ReportEvent.yyp.name
        reportParams[proMedKey] = "srvtype"
        reportParams[sdkVerKey] = "1.0.5.7-202102132141"
        reportParams[curPageKey] = requestTask.getCurrentPage()
        reportParams[netIfKey] = requestTask.getCurrentNet()
        reportParams[ipOutKey] = requestTask.localIps.toString()
        reportParams[channelId] = YocksMonitor.instance.reporter?.getSessionId() ?: ""
        reportParams[businessKey] = YocksMonitor.instance.business
        YocksMonitor.instance.post(ReportTask(failedTask.traceId, ReportEvent.yyp, reportParams))
    }
}
