package com.yy.dreamer.executor

import com.example.configcenterannotation.BssConfig

/**
 * Config-center entry of the executor switches; [data] is null until the server sends it.
 */
@BssConfig(bssCode = "dreamer", name = "ExecutorSwitchConfig")
class SwitchConfig {
    var data: Config? = null

    override fun toString(): String = "SwitchConfig(data=$data)"
}

class Config {
    var svga: Boolean? = null
    var hiido: Boolean? = null
    var rxjavaIo: Boolean? = null
    var rxjavaComputation: Boolean? = null
    var gslb: Boolean? = null

    override fun toString(): String {
        return "Config(svga=$svga, hiido=$hiido, rxjavaIo=$rxjavaIo, rxjavaComputation=$rxjavaComputation, gslb=$gslb)"
    }
}
