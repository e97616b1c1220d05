/*
 * Turns each sampling object into JSON with a Gson built from the inherited builder. It logs that
 * JSON with the sample's action name and reports it under the module name KTVBiz.
 */
package com.yy.dreamer.statisticmonitor.biz.ktv

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class KtvRoomStatisticDataPool : AbsStatisticDataPool() {

    private val TAG = KtvRoomStatisticDataPool::class.java.simpleName

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        // A new Gson is built on every call, and any exception from it or from reporting is only
        // logged, never rethrown.
        try {
            val json: String = mGsonBuilder.create().toJson(samplingData)
            YLog.debug(TAG, "addData-->${samplingData.getActionName()} : ${json}")
            report(json)
        } catch (e: Exception) {
            YLog.debug(TAG, "addData exception-->$e")
        }
    }

    override fun moduleName(): String {
        return "KTVBiz"
    }


}
