/*
 * Registers a DynamicDomainConfig as the config-center entry for DynamicDomain when the
 * initialization map is filled.
 */
package com.yy.dreamer.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class DynamicDomainInitializer : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[DynamicDomain::class.java] = DynamicDomainConfig()
    }
}
