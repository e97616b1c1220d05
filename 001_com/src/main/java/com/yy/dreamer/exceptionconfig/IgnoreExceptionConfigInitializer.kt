/*
 * When loadInto is called, registers an IgnoreExceptionConfigProvider instance in the
 * config-center map, keyed by the IgnoreExceptionConfig class.
 */
package com.yy.dreamer.exceptionconfig

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `IgnoreExceptionConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map.put(IgnoreExceptionConfig::class.java, IgnoreExceptionConfigProvider())
    }

}
