/*
 * Registers a ProtocolAspectPubless instance in the given map under the
 * ProtocolAspectConfigPubless class key, overwriting any earlier entry.
 */
package com.yy.mobile.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `ProtocolAspectConfigPubless$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[ProtocolAspectConfigPubless::class.java] = ProtocolAspectPubless()
    }
}
