/*
 * Puts CloudGameSwitchParser into the config-center parser map under the CloudGameSwitchConfig
 * class.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

// 注册parser
open class `CloudGameSwitchConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[CloudGameSwitchConfig::class.java] = CloudGameSwitchParser()
    }
}
