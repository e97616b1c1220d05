package com.yy.mobile.publess

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization

class `NotSupportUploadTypeWrap$$Initializer`: PluginInitialization {

    /**
     * Maps NotSupportUploadTypeWrap to NotSupportUploadTypeParser and replaces any earlier entry for that class.
     */
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[NotSupportUploadTypeWrap::class.java] = NotSupportUploadTypeParser()
    }
}
