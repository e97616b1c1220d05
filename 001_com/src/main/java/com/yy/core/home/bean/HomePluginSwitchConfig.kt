package com.yy.core.home.bean

import androidx.annotation.Keep
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * Home plugin switches from the config center; momentTabSwitch shows the moment tab.
 */
@Keep
@BssConfig(bssCode = "dreamer", name = "HomePluginSwitchConfig")
data class HomePluginSwitchConfig(
    @BssValue(property = "home_plugin_switch_config", key = "momentTabSwitch")
    var momentTabSwitch: Boolean = false
)
