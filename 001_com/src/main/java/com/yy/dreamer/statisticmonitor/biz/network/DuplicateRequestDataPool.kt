/*
 * Serializes duplicate-request samples with a single Gson that is built lazily from the inherited
 * builder and then reused. It logs the JSON tagged with the module name and reports it, catching
 * and logging any exception.
 */
package com.yy.dreamer.statisticmonitor.biz.network

import com.google.gson.Gson
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class DuplicateRequestDataPool : AbsStatisticDataPool() {


    private var _gson: Gson? = null

    /**
     * Builds the Gson on the first call and returns the cached _gson on every later call.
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
        return "DuplicateRequest"
    }


}
