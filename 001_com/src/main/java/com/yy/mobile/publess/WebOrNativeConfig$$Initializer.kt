/*
 * Registers WebOrNativeParser as the BaseConfig for WebOrNativeConfig and replaces any earlier
 * entry for that class.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `WebOrNativeConfig$$Initializer`: PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[WebOrNativeConfig::class.java] = WebOrNativeParser()
    }
}
