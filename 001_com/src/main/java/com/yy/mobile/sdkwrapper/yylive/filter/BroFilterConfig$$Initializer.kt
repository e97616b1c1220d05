/*
 * Puts a BssValueParser for BroFilterConfig into the registry map under that class each time
 * loadInto runs; being open, it can be subclassed.
 */
package com.yy.mobile.sdkwrapper.yylive.filter

import com.example.configcenter.BaseConfig
import com.example.configcenter.PluginInitialization
import com.yy.mobile.publess.BssValueParser

// 注册parser
open class `BroFilterConfig$$Initializer` : PluginInitialization {

    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        map[BroFilterConfig::class.java] = BssValueParser(BroFilterConfig::class.java)
    }
}
