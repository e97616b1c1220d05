/*
 * Puts a BssValueParser for HomePluginSwitchConfig into the config center's map, keyed by its
 * class; loading again replaces that entry.
 */
package com.yy.core.home.bean

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization
import com.yy.mobile.publess.BssValueParser

// 注册parser
open class `HomePluginSwitchConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[HomePluginSwitchConfig::class.java] = BssValueParser(HomePluginSwitchConfig::class.java)
    }
}
