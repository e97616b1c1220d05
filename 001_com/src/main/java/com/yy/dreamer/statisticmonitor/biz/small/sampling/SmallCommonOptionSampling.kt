/*
 * Base class for plugin quality samples. It holds classverify and nine generic key fields, all
 * marked @Expose, and subclasses decide what each key means. getMonitorType returns
 * StatisticMonitorType.SMALL. setState writes name, id and state and returns this for chaining.
 */
package com.yy.dreamer.statisticmonitor.biz.small.sampling

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.yy.dreamer.statisticmonitor.StatisticMonitorType
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling

@Keep
abstract class SmallCommonOptionSampling : AbsStatisticBaseSampling(){
	@Expose
	var classverify : String = ""

	/**
	 * 插件包名
	 */
	@Expose
	var key1 : String = ""

	/**
	 * 阶段
	 */
	@Expose
	var key2 : String = ""

	/**
	 * 耗时
	 */
	@Expose
	var key3 : Long = 0

	/**
	 * 加载模式（1： dex；0：class）
	 */
	@Expose
	var key4 : String = ""

	/**
	 * 操作结果（1：成功；0：失败）
	 */
	@Expose
	var key5 : String = ""

	/**
	 * setState and the download sample put the plugin id here.
	 */
	@Expose
	var key6 : String = ""

	/**
	 * setState and the download sample put the state string here.
	 */
	@Expose
	var key7 : String = ""

	/**
	 * 插件版本号
	 */
	@Expose
	var key8 : String = ""

	@Expose
	var key9 : String = ""


	override fun getMonitorType(): StatisticMonitorType {
		return StatisticMonitorType.SMALL
	}

	/**
	 * Overwrites key1 with pluginName, so calling it after a subclass setInfo replaces the package
	 * name that setInfo stored.
	 */
	fun setState(pluginId:String, pluginName:String, state: String ) : SmallCommonOptionSampling{
		this.key1 = pluginName
		this.key6 = pluginId
		this.key7 = state
		return this
	}
}
