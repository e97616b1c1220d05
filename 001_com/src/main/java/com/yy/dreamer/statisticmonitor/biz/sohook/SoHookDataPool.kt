/*
 * Turns each SoHook sample into JSON with the inherited Gson builder, logs it, and passes it to
 * report.
 */
package com.yy.dreamer.statisticmonitor.biz.sohook

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class SoHookDataPool : AbsStatisticDataPool() {

    companion object {
        const val TAG = "SoHookDataPool"
    }

    override fun moduleName(): String {
        return "SoHook"
    }

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        try {
            // Builds a fresh Gson on every call; a serialization or report failure is only logged,
            // dropping that sample.
            val json: String = mGsonBuilder.create().toJson(samplingData)
            YLog.debug(TAG, "addData-->${samplingData.getActionName()} : $json");
            report(json)
        } catch (e: Exception) {
            YLog.debug(TAG, "addData exception-->$e")
        }
    }
}
