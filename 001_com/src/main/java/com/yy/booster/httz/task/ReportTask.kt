package com.yy.booster.httz.task

import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.interfaces.ReportEvent

/**
 * Hands the finished parameters of one call to the business reporter.
 */
class ReportTask(private val id: Long, val event: ReportEvent, val params: HashMap<String, String>) : BaseTask() {
    init {
        setTraceId(id)
    }

    override fun run() {
        YocksMonitor.reporter?.onReport(timestamp, event, params)
    }

    override fun toString(): String = "ReportTask($id $event $params)"
}
