/*
 * Registers SAFBizConfigLoader in the shared config map under the SAFBizConfig class, so lookups
 * by that class reach this loader.
 */
package com.yy.core.ui.widget.photo.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `SAFBizConfig$$Initializer` : PluginInitialization {
    override fun loadInto(configMap: MutableMap<Class<*>, BaseConfig<*>>) {
        configMap[SAFBizConfig::class.java] = SAFBizConfigLoader()
    }
}
