/*
 * String list built with the Tabs and Im plugin ids, in that order.
 */
package com.yy.dreamer.home

import com.yy.mobile.plugin.manager.DreamerPlugin

class MainActivityDependencyPlugins internal constructor() : ArrayList<String>() {

    init {
        add(DreamerPlugin.Tabs.id)
        add(DreamerPlugin.Im.id)
    }
}
