/*
 * Reports gift-effect samples. addData turns the sample into JSON with the inherited Gson builder,
 * logs it and reports it with no code or message. Any exception is caught and logged at debug
 * level, so that sample is dropped.
 */
package com.yy.dreamer.statisticmonitor.biz.gifteffect

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class GiftEffectDataPool : AbsStatisticDataPool() {
    override fun moduleName(): String {
        return "GiftEffect"
    }

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        try {
            val data = mGsonBuilder.create().toJson(samplingData)
            YLog.info(Tag, "addData-->" + samplingData.actionName + " : " + data)
            report(data)
        } catch (e: Exception) {
            YLog.debug(Tag, "addData exception-->$e")
        }
    }

    companion object {
        const val Tag = "GiftEffectDataPool"
    }
}
