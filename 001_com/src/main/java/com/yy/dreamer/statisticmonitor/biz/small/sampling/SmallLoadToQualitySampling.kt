/*
 * Describes one plugin load, timed from the start of loading to its end. setInfo fills the shared
 * keys with the class-verify value, package name, stage "load", duration, load mode and result,
 * then returns this.
 */
package com.yy.dreamer.statisticmonitor.biz.small.sampling

import androidx.annotation.Keep

@Keep
class SmallLoadToQualitySampling : SmallCommonOptionSampling(){
    private val TAG = SmallLoadToQualitySampling::class.java.simpleName
    private val PLUGIN_LOAD = "load"

	override fun getActionName(): String {
		return TAG
	}

	/**
     * 插件加载耗时，load的起始点到结束点
     */
    fun setInfo(classVerify:String, packageName:String, duration:Long, useDexOpt : Boolean, success : Boolean) : SmallLoadToQualitySampling{
        this.classverify = classVerify
        this.key1 = packageName
        this.key2 = PLUGIN_LOAD
        this.key3 = duration
        // useDexOpt true gives "1", the base class's "dex" mode; false gives "0", the "class"
        // mode.
        this.key4 = if (useDexOpt) "1" else "0"
        // Follows key5's encoding: "1" for success, "0" for failure.
        this.key5 = if (success) "1" else "0"
        return this
    }

    companion object {
        val LOAD_STARTED = "load_started"
        val LOAD_END = "load_end"
        val LOAD_FAILED = "load_failed"
    }

}
