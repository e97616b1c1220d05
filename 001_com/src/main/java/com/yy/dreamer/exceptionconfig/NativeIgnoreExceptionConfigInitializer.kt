/*
 * When loadInto is called, registers a native_ignore_exception instance in the config-center map,
 * keyed by the NativeIgnoreExceptionConfig class.
 */
package com.yy.dreamer.exceptionconfig

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `NativeIgnoreExceptionConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map.put(NativeIgnoreExceptionConfig::class.java, native_ignore_exception())
    }

}
