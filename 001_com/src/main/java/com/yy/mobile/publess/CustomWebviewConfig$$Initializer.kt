/*
 * Maps the CustomWebviewConfig class to a new CustomWebviewParser in the given class-to-BaseConfig
 * map.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `CustomWebviewConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[CustomWebviewConfig::class.java] = CustomWebviewParser()
    }
}
