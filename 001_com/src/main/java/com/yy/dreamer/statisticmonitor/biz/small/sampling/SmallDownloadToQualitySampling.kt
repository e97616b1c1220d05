/*
 * Describes one plugin download. setInfo writes the package name, stage "download", plugin id,
 * state, version and patch flag into the shared keys and returns this. It does not set duration or
 * result, so those keep their defaults.
 */
package com.yy.dreamer.statisticmonitor.biz.small.sampling

import androidx.annotation.Keep

@Keep
class SmallDownloadToQualitySampling : SmallCommonOptionSampling(){
	private val TAG = SmallDownloadToQualitySampling::class.java.simpleName

	override fun getActionName(): String {
		return TAG
	}

	/**
	 * 插件下载信息
	 */
	fun setInfo(pluginId :String, packageName:String, version:String, isPatch:Boolean, state: String ) : SmallDownloadToQualitySampling{
		this.key1 = packageName
		this.key2 = STAGE
		this.key6 = pluginId
		this.key7 = state
		this.key8 = version
		// The patch flag goes into key9: "1" for a patch download, "0" otherwise.
		this.key9 = if (isPatch) "1" else "0"
		return this
	}

	companion object {
		private const val STAGE = "download"

		val DOWNLOAD_STARTED = "download_started"
		val DOWNLOAD_SUCCESSED = "download_successed"
		val DOWNLOAD_FAILED = "download_failed"
	}

}
