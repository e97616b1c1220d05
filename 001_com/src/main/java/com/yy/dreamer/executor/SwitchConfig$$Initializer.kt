/*
 * Adds a parser to the config-center map, keyed by SwitchConfig's class, that reads the
 * executor_switch JSON into SwitchConfig.data. Its bss code and name match SwitchConfig's
 * @BssConfig annotation.
 */
package com.yy.dreamer.executor

import com.example.configcenter.BaseConfig
import com.example.configcenter.ParseUtil
import com.example.configcenter.PluginInitialization
import com.google.gson.reflect.TypeToken

/**
 * Registers the binding of [SwitchConfig]: the "executor_switch" entry is the JSON of [Config].
 */
class `SwitchConfig$$Initializer` : PluginInitialization {
    override fun loadInto(map: MutableMap<Class<*>, BaseConfig<*>>) {
        // The assignment replaces any parser already in this map for SwitchConfig.
        map[SwitchConfig::class.java] = object : BaseConfig<SwitchConfig>() {
            override fun defaultValue(): SwitchConfig = SwitchConfig()

            override fun parse(map: Map<String, String>): SwitchConfig = SwitchConfig().also {
                it.data = ParseUtil.parseObject(map, "executor_switch", "", object : TypeToken<Config>() {})
            }

            override fun getBssCode(): String = "dreamer"

            override fun getName(): String = "ExecutorSwitchConfig"
        }
    }
}
