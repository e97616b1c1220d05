/*
 * Registers the bizJs config with the config center, mapping the CanUseBizJsConfig class key to a
 * new UseBizJsConfig instance.
 */
package com.yy.dreamer.webview.utils

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

/** 将CanUseBizJsConfig注册到配置中心 */
open class `CanUseBizJsConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[CanUseBizJsConfig::class.java] = UseBizJsConfig()
    }
}
