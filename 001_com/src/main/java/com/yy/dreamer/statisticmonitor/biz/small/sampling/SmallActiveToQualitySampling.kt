/*
 * Describes one plugin activation. setInfo writes the class-verify value, package name, stage
 * "active", duration and result into the shared key fields and returns this. getActionName returns
 * the class's simple name.
 */
package com.yy.dreamer.statisticmonitor.biz.small.sampling

import androidx.annotation.Keep

@Keep
class SmallActiveToQualitySampling : SmallCommonOptionSampling(){
	private val TAG = SmallActiveToQualitySampling::class.java.simpleName


	override fun getActionName(): String {
		return TAG
	}

	private val PLUGIN_ACTIVE = "active"

	/**
	 * 插件激活耗时及结果
	 */
	fun setInfo(classVerify:String, packageName:String, duration:Long, success : Boolean) : SmallActiveToQualitySampling{
		this.classverify = classVerify
		this.key1 = packageName
		this.key2 = PLUGIN_ACTIVE
		this.key3 = duration
		// Maps the result to key5's documented encoding: true becomes "1", false becomes "0".
		this.key5 = if (success) "1" else "0"
		return this
	}

	companion object {
		val ACTIVE_STARTED = "active_started"
		val ACTIVE_END = "active_end"
		val ACTIVE_FAILED = "active_failed"
	}

}
