/*
 * Describes one plugin install. setInfo writes the class-verify value, package name, stage
 * "install", duration and a "1"/"0" success flag into the shared keys and returns this for
 * chaining.
 */
package com.yy.dreamer.statisticmonitor.biz.small.sampling

import androidx.annotation.Keep

@Keep
class SmallInstallToQualitySampling : SmallCommonOptionSampling(){
	private val TAG = SmallInstallToQualitySampling::class.java.simpleName
	private val PLUGIN_INSTALL = "install"

	override fun getActionName(): String {
		return TAG
	}

	/**
	 * 插件安装耗时及结果
	 */
	fun setInfo(classVerify:String, packageName:String, duration:Long, success : Boolean) : SmallInstallToQualitySampling{
		this.classverify = classVerify
		this.key1 = packageName
		this.key2 = PLUGIN_INSTALL
		this.key3 = duration
		// true becomes "1" and false becomes "0", as key5 documents.
		this.key5 = if (success) "1" else "0"
		return this
	}

	companion object {
		val INSTALL_STARTED = "install_started"
		val INSTALL_END = "install_end"
		val INSTALL_FAILED = "install_failed"
	}

}
