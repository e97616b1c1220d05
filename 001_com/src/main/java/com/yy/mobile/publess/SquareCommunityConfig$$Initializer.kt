/*
 * Maps the SquareCommunityConfig class to a new SquareCommunityConfigAdapter in the given
 * class-to-BaseConfig map.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

open class `SquareCommunityConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[SquareCommunityConfig::class.java] = SquareCommunityConfigAdapter()
    }

}
