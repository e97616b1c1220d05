/*
 * Registers HomeTopTabDataConfig in the map passed to loadInto, mapped to a new
 * home_top_tab_config instance; any existing entry for that class is replaced.
 */
package com.yy.mobile.config

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

/**
 * Class for register config
 */
class `HomeTopTabDataConfig$$Initializer` : PluginInitialization {
    override fun loadInto(configMap: MutableMap<Class<*>, BaseConfig<*>>) {
        configMap[HomeTopTabDataConfig::class.java] = home_top_tab_config()
    }
}
