/*
 * Describes one patch-merge result as a sampling record: setInfo copies plugin id, package,
 * version, duration and result code into inherited key fields and returns this for chaining.
 */
package com.yy.dreamer.statisticmonitor.biz.small.sampling

import androidx.annotation.Keep

/**
 * 补丁包合并质量监控
 */
@Keep
class SmallPatchMergeQualitySampling : SmallCommonOptionSampling() {
    companion object {
        private const val TAG = "SmallPatchMergeQualitySampling"
        private const val PLUGIN_MERGE = "merge"

        //补丁合并完成
        const val PATCH_MERGE_SUCCESS = "0"
        const val PATCH_MERGE_FAILED = "100"
        const val PATCH_MERGE_SHA1_ERROR = "101"
    }


    override fun getActionName(): String {
        return TAG
    }

    fun setInfo(pluginId: String, packageName: String, version: String,
                duration: Long, result: String): SmallPatchMergeQualitySampling {
        key1 = packageName
        key2 = PLUGIN_MERGE
        key3 = duration
        // Only result "0" yields "1"; codes such as "100" or "101" yield "0", while key7 keeps the
        // raw code.
        key5 = if (PATCH_MERGE_SUCCESS == result) "1" else "0"
        key6 = pluginId
        key7 = result
        key8 = version
        return this
    }

}
