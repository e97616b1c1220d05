/*
 * Serializes network request samples with a Gson that is built once from the inherited builder and
 * then reused. It logs the JSON tagged with the module name NetworkService and reports it;
 * exceptions are only logged.
 */
package com.yy.dreamer.statisticmonitor.biz.network

import com.google.gson.Gson
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class NetworkStaticDataPool : AbsStatisticDataPool() {

    private var _gson: Gson? = null

    /**
     * Lazily creates the Gson on the first addData and keeps it in _gson for later calls.
     */
    private fun gson(): Gson {
        if (this._gson == null) this._gson = mGsonBuilder.create()
        return this._gson!!
    }

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        try {
            val json: String = gson().toJson(samplingData)
            YLog.debug(moduleName(), "addData-->${samplingData.getActionName()} : $json")
            report(json)
        } catch (e: Exception) {
            YLog.debug(moduleName(), "addData exception-->$e")
        }
    }

    override fun moduleName(): String {
        return "NetworkService"
    }


}
