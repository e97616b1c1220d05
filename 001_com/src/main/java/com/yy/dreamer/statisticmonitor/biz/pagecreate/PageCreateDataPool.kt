/*
 * Turns each page-creation sample into JSON and reports it, with its code and msg, only the first
 * time its pageName is seen. Reported names are kept in a list, so a later sample for the same
 * page is dropped. A sample of any other type is serialized but not reported.
 */
package com.yy.dreamer.statisticmonitor.biz.pagecreate

import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class PageCreateDataPool : AbsStatisticDataPool(){

	/**
	 * Gains one entry for each distinct pageName reported and is not cleared here; contains()
	 * scans it in order.
	 */
	private val mutableCacheList = ArrayList<String>()
	val cacheList : List<String> get() = mutableCacheList

	/**
	 * 判重逻辑是按照pageName来判断的，回调过来的页面数据必须要一致才能判断是重复的页面
	 */
	override fun addData(samplingData: AbsStatisticBaseSampling) {
		try{
			val jsonString = getMGsonBuilder().create().toJson(samplingData)
			val sampling = samplingData as? PageCreateSampling

			if(sampling != null && !mutableCacheList.contains(sampling.pageName)){
				report(jsonString, sampling.code, sampling.msg)

				// The name is stored only after report returns, so if report throws, the page is
				// not marked and a later sample for it can still be reported.
				mutableCacheList.add(sampling.pageName)
			}
		} catch (e : Exception){
			YLog.debug(Tag, "addData exception-->${e}")
		}
	}


	companion object {
		const val Tag = "PageCreateDataPool"
	}

	override fun moduleName(): String {
		return "PageCreate"
	}
}
