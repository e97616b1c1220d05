/*
 * Turns every sample into JSON with one reused Gson, logs the action name with the JSON, and
 * reports it under module "ProtocolStatic". Any Exception is caught and only logged.
 */
package com.yy.dreamer.statisticmonitor.biz.protocol

import com.google.gson.Gson
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class ProtocolStaticDataPool : AbsStatisticDataPool(){
	private var _gson: Gson? = null

	/**
	 * Builds the Gson from getMGsonBuilder on the first call and returns that same instance to
	 * every later addData call.
	 */
	private fun gson():Gson{
		if(_gson == null){
			_gson = getMGsonBuilder().create()
		}
		return _gson!!
	}
	override fun addData(samplingData: AbsStatisticBaseSampling) {
		try{
			val jsonString = gson().toJson(samplingData)
			YLog.debug(moduleName(), "addData-->${samplingData.getActionName()} : ${jsonString}")
			report(jsonString)
		} catch (e : Exception){
			YLog.debug(moduleName(), "addData exception-->${e}")
		}
	}

	override fun moduleName(): String {
		return "ProtocolStatic"
	}
}
