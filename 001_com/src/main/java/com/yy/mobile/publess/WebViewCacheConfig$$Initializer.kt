/*
 * Registers WebViewCacheParser as the BaseConfig for WebViewCacheConfig and replaces any earlier
 * entry for that class.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `WebViewCacheConfig$$Initializer`: PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[WebViewCacheConfig::class.java] = WebViewCacheParser()
    }
}
