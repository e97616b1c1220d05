/*
 * Puts ActivityHonorSwitchParser into the config-center parser map, keyed by the
 * ActivityHonorSwitchConfig class.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

// 注册parser
open class `ActivityHonorSwitchConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[ActivityHonorSwitchConfig::class.java] = ActivityHonorSwitchParser()
    }
}
