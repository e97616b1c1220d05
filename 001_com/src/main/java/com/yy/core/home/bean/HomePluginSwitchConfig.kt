package com.yy.core.home.bean

import androidx.annotation.Keep

/**
 * Home plugin switches from the config center; momentTabSwitch shows the moment tab.
 */
@Keep
data class HomePluginSwitchConfig(
    var momentTabSwitch: Boolean = false
)
