/*
 * Holds one page-creation sample. The @Expose fields type and pageName carry the page data.
 * PageCreateDataPool reads code and msg and passes them to report as separate arguments.
 */
package com.yy.dreamer.statisticmonitor.biz.pagecreate

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.yy.dreamer.statisticmonitor.StatisticMonitorType
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling

@Keep
class PageCreateSampling : AbsStatisticBaseSampling(){
	private val Tag = "PageCreateSampling"

	@Expose var type : String = ""
	@Expose var pageName : String = ""

	/**
	 * 上报的错误码
	 */
	var code : String = ""
		set(value) {
			field = value
		}

	/**
	 * 上报的错误信息
	 */
	var msg : String = ""
		set(value) {
			field = value
		}

	override fun getActionName(): String {
		return Tag
	}

	/**
	 * Both arguments default to empty strings, so set() with no arguments resets type and
	 * pageName; it returns this so calls can be chained.
	 */
	fun set(type:String = "", pageName:String = ""):PageCreateSampling{
		this.type = type
		this.pageName = pageName
		return this
	}

	override fun getMonitorType(): StatisticMonitorType {
		return StatisticMonitorType.PAGE_CREATE
	}
}
