/*
 * Registers VoiceLiveParser as the BaseConfig for VoiceLiveConfig and replaces any earlier entry
 * for that class.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `VoiceLiveConfig$$Initializer`: PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[VoiceLiveConfig::class.java] = VoiceLiveParser()
    }
}
