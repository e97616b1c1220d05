/*
 * Serializes room memory-state samples to JSON and reports them under the module name
 * EnterChannelPerf. The full JSON is logged only when StatisticMonitorManager reports a debuggable
 * build. Info-level lines record whether each sample was reported or skipped.
 */
package com.yy.dreamer.statisticmonitor.biz.memory

import com.yy.dreamer.statisticmonitor.StatisticMonitorManager
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class RoomMemoryStateDataPool : AbsStatisticDataPool() {

    private val TAG = "MemoryStateStatisticDataPool"

    override fun addData(data: AbsStatisticBaseSampling) {
        // Exceptions from serialization or reporting are caught here and only logged at debug
        // level.
        try {
            val json: String = mGsonBuilder.create().toJson(data)
            if (StatisticMonitorManager.isDebuggable()) YLog.debug(TAG, "addData-->${data.getActionName()} : $json")
            // 只上报非空数据
            if (json.isNotEmpty()) {
                YLog.info(TAG, "doReportLogic success")
                report(json)
            } else YLog.info(TAG, "invalidate data ignore this session !")
        } catch (e: Exception) {
            YLog.debug(TAG, "addData exception-->$e")
        }
    }

    override fun moduleName(): String {
        return "EnterChannelPerf"
    }


}
