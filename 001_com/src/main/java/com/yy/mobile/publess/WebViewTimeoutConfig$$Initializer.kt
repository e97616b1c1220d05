package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `WebViewTimeoutConfig$$Initializer`: PluginInitialization {

    /**
     * Maps WebViewTimeoutConfig to WebViewTimeoutParser and replaces any earlier entry for that class.
     */
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[WebViewTimeoutConfig::class.java] = WebViewTimeoutParser()
    }
}
