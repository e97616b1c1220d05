/*
 * Holds a webview switch and a string blacklist; parseConf fills both from a JSON string bound to
 * the custom_webview_config property under BssConfig dreamer.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import org.json.JSONObject

@BssConfig(bssCode = "dreamer", name = "CustomWebviewCfg")
class CustomWebviewConfig {

    val TAG: String = "CustomWebviewConfig"

    var isEnable: Boolean = false

    var blackList: List<String> = ArrayList()

    @BssValue(property = "custom_webview_config")
    fun parseConf(config: String) {
        Logger.d(TAG, "parseConf $config")
        try {
            val json = JSONObject(config)
            isEnable = json.optBoolean("isEnable", false)
            val blackListStr = json.optJSONArray("blackList")?.toString()
            blackListStr?.let {
                blackList = JsonParser.parseJsonList(it, String::class.java)
            }
        } catch (e : Exception) {
            Logger.e(TAG, "parseConf error $e")
        }
    }

    override fun toString(): String {
        return "ChannelRoleConfig{" +
                "enable=" + isEnable +
                ", blackList=" + blackList +
                '}'
    }

}
