package com.yy.dreamer.webview

import com.example.configcenter.BaseConfig
import com.example.configcenter.ParseUtil
import com.example.configcenter.PluginInitialization
import com.google.gson.reflect.TypeToken

/**
 * Remote list of link prefixes (schemes such as "weixin://" or "https://host/path") that a page
 * hands to another app instead of loading.
 */
class WebGoToThirdSchemeConfig {
    var schemes: List<String>? = ArrayList()

    fun isMatch(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return schemes?.any { it.isNotEmpty() && url.startsWith(it, ignoreCase = true) } ?: false
    }

    override fun toString(): String = "WebGoToThirdSchemeConfig(schemes=$schemes)"
}

/** Parser of "WebGoToThirdSchemeConfig" (business "dreamer"): key "schemes" under "web_third_scheme". */
class WebGoToThirdScheme : BaseConfig<WebGoToThirdSchemeConfig>() {
    override fun defaultValue() = WebGoToThirdSchemeConfig()

    override fun parse(map: Map<String, String>): WebGoToThirdSchemeConfig {
        val config = WebGoToThirdSchemeConfig()
        ParseUtil.parseObject(map, "web_third_scheme", "schemes", object : TypeToken<List<String>>() {})
            ?.let { config.schemes = it }
        return config
    }

    override fun getBssCode() = "dreamer"

    override fun getName() = "WebGoToThirdSchemeConfig"
}

class `WebGoToThirdSchemeConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[WebGoToThirdSchemeConfig::class.java] = WebGoToThirdScheme()
    }
}
