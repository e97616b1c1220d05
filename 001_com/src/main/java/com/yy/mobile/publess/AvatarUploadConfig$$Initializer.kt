/*
 * Maps AvatarUploadConfig to AvatarUploadParser in the config-center parser map, so that the
 * avatar upload settings can be parsed.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

// 注册parser
open class `AvatarUploadConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[AvatarUploadConfig::class.java] = AvatarUploadParser()
    }
}
