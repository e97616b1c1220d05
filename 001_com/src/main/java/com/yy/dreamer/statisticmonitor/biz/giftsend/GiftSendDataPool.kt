/*
 * Reports gift-send samples along with their result code and message. addData serializes to JSON,
 * logs the JSON and then the code and message at info level, and calls report. Exceptions are
 * caught and logged, dropping the sample.
 */
package com.yy.dreamer.statisticmonitor.biz.giftsend

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class GiftSendDataPool : AbsStatisticDataPool() {
    override fun moduleName(): String {
        return "GiftSendBiz"
    }

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        try {
            val data = mGsonBuilder.create().toJson(samplingData)
            YLog.info(Tag, "addData-->" + samplingData.actionName + " : " + data)
            // A sample of any other type stops here after logging, so only GiftSendSampling
            // instances reach report.
            val giftSendSampling = samplingData as? GiftSendSampling ?: return
            val code = giftSendSampling.code
            val msg = giftSendSampling.msg
            YLog.info(Tag, "code =$code  msg=$msg")
            report(data, code, msg)
        } catch (e: Exception) {
            YLog.debug(Tag, "addData exception-->$e")
        }
    }

    companion object {
        const val Tag = "GiftSendDataPool"
    }
}
