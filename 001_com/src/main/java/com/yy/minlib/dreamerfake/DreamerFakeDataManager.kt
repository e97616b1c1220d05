/*
 * Keeps one DreamerFakeData per sid/ssid pair in a shared map. getData creates the entry the first
 * time it is asked for and returns the same instance afterwards, and releaseData drops the entry
 * and calls release on it.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.log.Logger

object DreamerFakeDataManager {
    private const val TAG = "DreamerFakeDataManager"

    private val dataCache: MutableMap<String, DreamerFakeData> = HashMap()

    fun getData(sid: Long, ssid: Long): DreamerFakeData {
        // Both methods build the same key, so sid 12 and ssid 34 always map to "12_34".
        val key = "${sid}_${ssid}"
        Logger.info(TAG, "getData key=${key}")
        val value: DreamerFakeData? = dataCache[key]

        return if (null == value) {
            val data: DreamerFakeData = DreamerFakeData(sid, ssid)
            dataCache[key] = data
            data
        } else {
            value
        }
    }

    fun releaseData(sid: Long, ssid: Long) {
        val key = "${sid}_${ssid}"
        Logger.info(TAG, "releaseData key=${key}")
        if (dataCache.containsKey(key)) {
            // remove returns the stored instance, so release runs on that one entry only.
            dataCache.remove(key)?.release()
        }
    }
}
