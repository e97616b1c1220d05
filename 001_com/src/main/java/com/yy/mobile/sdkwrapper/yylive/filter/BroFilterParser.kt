package com.yy.mobile.sdkwrapper.yylive.filter

import com.example.configcenter.BaseConfig
import com.example.configcenter.ParseUtil
import com.google.gson.reflect.TypeToken

/**
 * Reads "bro_filter_config" into BroFilterConfig.mFilter; an absent or unreadable value leaves it null.
 */
class BroFilterParser : BaseConfig<BroFilterConfig>() {
    override fun defaultValue(): BroFilterConfig = BroFilterConfig()

    override fun parse(map: MutableMap<String, String>?): BroFilterConfig {
        val config = BroFilterConfig()
        config.mFilter = ParseUtil.parseObject(map, "bro_filter_config", "", object : TypeToken<BroadcastFilterEntity>() {})
        return config
    }

    override fun getBssCode(): String = "dreamer"

    override fun getName(): String = "bro_filter_config"
}
