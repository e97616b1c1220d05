/*
 * Serializes each StarAlbumBiz sample to JSON, logs it under the module name, and reports it.
 */
package com.yy.dreamer.statisticmonitor.biz.starlight

import com.google.gson.Gson
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class StarLightStatisticsDataPool : AbsStatisticDataPool() {
    /**
     * Built once on first use from mGsonBuilder, then reused by every addData call.
     */
    private val gson: Gson by lazy {
        mGsonBuilder.create()
    }

    override fun moduleName(): String {
        return "StarAlbumBiz"
    }

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        // Exceptions from serialization or report are only logged, so that sample is lost.
        try {
            val json: String = gson.toJson(samplingData)
            YLog.debug(moduleName(), "addData-->${samplingData.getActionName()} : $json");
            report(json)
        } catch (e: Exception) {
            YLog.debug(moduleName(), "addData exception-->$e")
        }
    }

}
