/*
 * Keeps a list of URL fragments that parseConf fills from the JSON string bound by @BssValue, and
 * isHitBlackList tests URLs against that list.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import org.json.JSONObject

@BssConfig(
    bssCode = "dreamer",
    name = "WebOrNativeCfg",
)
class WebOrNativeConfig {

    val TAG: String = "WebOrNativeConfig"

    var blackList: List<String> = ArrayList()

    fun isHitBlackList(url: String): Boolean {
        for (item in blackList) {
            // This is a substring match anywhere in the url. With the item "live", both
            // ".../live/1" and ".../alive" hit, and an empty item matches every url.
            if (url.contains(item)) {
                return true
            }
        }
        return false
    }

    @BssValue(property = "web_or_native_config")
    fun parseConf(config: String) {
        Logger.info(TAG, "parseConf $config")
        try {
            val jsonRoot = JSONObject(config)
            val blackListJson = jsonRoot.optJSONArray("blackList")
            // A missing or non-array blackList keeps the previous list. Malformed JSON or a failed
            // list parse is caught below and also leaves the list unchanged.
            if (blackListJson != null) {
                blackList = JsonParser.parseJsonList(blackListJson.toString(), String::class.java)
            }
        } catch (e: Exception) {
            Logger.error(TAG, "parseConf error $e")
        }
    }

    override fun toString(): String {
        return "ChannelRoleConfig{" +
                "blackList=" + blackList +
                '}'
    }
}
