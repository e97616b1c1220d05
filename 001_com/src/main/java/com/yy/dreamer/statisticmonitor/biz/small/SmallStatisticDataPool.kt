/*
 * Builds a new Gson on each addData call, turns the sample into JSON, logs its action name with
 * the JSON, and reports it under module "pluginStatistic". Any Exception from serializing or
 * reporting is caught and logged, so addData does not throw it.
 */
package com.yy.dreamer.statisticmonitor.biz.small

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class SmallStatisticDataPool : AbsStatisticDataPool(){
	private val TAG: String = SmallStatisticDataPool::class.java.simpleName

	override fun addData(samplingData: AbsStatisticBaseSampling) {
		try{
			val jsonString = getMGsonBuilder().create().toJson(samplingData)
			YLog.debug(TAG, "addData-->${samplingData.getActionName()} : $jsonString")
			report(jsonString)
		} catch (e : Exception){
			YLog.debug(TAG, "addData exception-->$e")
		}
	}

	override fun moduleName(): String {
		return "pluginStatistic"
	}
}
