/*
 * Turns each sampling object into JSON with a Gson built from the inherited builder. It logs that
 * JSON with the sample's action name and reports it under the module name HttpService.
 */
package com.yy.dreamer.statisticmonitor.biz.http

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class HttpStatisticDataPool : AbsStatisticDataPool() {

    private val TAG = HttpStatisticDataPool::class.java.simpleName

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        // Any exception from serialization or reporting is caught below and only logged, so
        // addData never throws to its caller.
        try {
            val json: String = mGsonBuilder.create().toJson(samplingData)
            YLog.debug(TAG, "addData-->${samplingData.getActionName()} : ${json}")
            report(json)

        } catch (e: Exception) {
            YLog.debug(TAG, "addData exception-->$e")
        }
    }

    override fun moduleName(): String {
        return "HttpService"
    }


}
