/*
 * Config model bound by its annotations to the home_top_tab_config entry; every read and write of
 * the tab list is logged through LogInjectManager.
 */
package com.yy.mobile.config

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "dreamer", name = "home_top_tab_config")
class HomeTopTabDataConfig {
    /**
     * Starts as an empty list, so readers get an empty list rather than nothing until a value is
     * set.
     */
    @BssValue(property = "home_top_tab_config")
    var homeTopTabList: List<HomeTopTabItem> = mutableListOf()
        get() {LogInjectManager.info("Inject_HomeTopTabDataConfig","getHomeTopTabList")
            return field}
    set(value) {LogInjectManager.info("Inject_HomeTopTabDataConfig","setHomeTopTabList",value)
        field = value}

    override fun toString(): String =
        "HomeTopTabConfig[homeTopTabList=$homeTopTabList]"
}
