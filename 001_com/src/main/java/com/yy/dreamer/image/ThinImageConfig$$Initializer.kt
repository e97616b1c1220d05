/*
 * Puts a ThinImageConfigBinding into the map under the ThinImageConfig class, so the config center
 * can look it up.
 */
package com.yy.dreamer.image

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

/**
 * details: Registers the binding of [ThinImageConfig].
 */
class `ThinImageConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map.put(ThinImageConfig::class.java, ThinImageConfigBinding())
    }
}
