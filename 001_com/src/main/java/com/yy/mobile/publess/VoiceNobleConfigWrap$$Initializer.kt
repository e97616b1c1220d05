/*
 * Registers VoiceNobleParser as the BaseConfig for VoiceNobleConfigWrap and replaces any earlier
 * entry for that class.
 */
package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `VoiceNobleConfigWrap$$Initializer`: PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[VoiceNobleConfigWrap::class.java] = VoiceNobleParser()
    }
}
