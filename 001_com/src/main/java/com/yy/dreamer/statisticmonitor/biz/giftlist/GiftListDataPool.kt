/*
 * Reports gift-list samples with their result code and message. addData serializes the sample to
 * JSON and logs it, then reports it along with the sample's code and msg. Exceptions are caught
 * and logged, and the sample is dropped.
 */
package com.yy.dreamer.statisticmonitor.biz.giftlist

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class GiftListDataPool: AbsStatisticDataPool() {

    override fun moduleName(): String {
        return "GiftListBiz"
    }

    /**
     * 添加数据
     */
    override fun addData(samplingData: AbsStatisticBaseSampling) {
        try {
            val data = mGsonBuilder.create().toJson(samplingData)
            YLog.debug(Tag, "addData-->" + samplingData.actionName + " : " + data)
            // A sample that is not a GiftListSampling is serialized and logged but never reported,
            // because code and msg exist only on that type.
            val giftListSampling = samplingData as? GiftListSampling ?: return
            val code = giftListSampling.code
            val msg = giftListSampling.msg
            report(data, code, msg )
        } catch (e: Exception) {
            YLog.debug(Tag, "addData exception-->$e")
        }
    }

    companion object {
        const val Tag = "GiftListDataPool"
    }
}
