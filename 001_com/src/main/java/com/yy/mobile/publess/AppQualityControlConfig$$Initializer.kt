/*
 * Puts the app_quality_control parser into the config-center map under the AppQualityControlConfig
 * class, so that this config can be parsed.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

// 注册parser
open class `AppQualityControlConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[AppQualityControlConfig::class.java] = app_quality_control()
    }
}
