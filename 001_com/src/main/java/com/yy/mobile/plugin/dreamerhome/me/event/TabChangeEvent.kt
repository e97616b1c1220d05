package com.yy.mobile.plugin.dreamerhome.me.event

/**
 * Tab切换事件
 */
class TabChangeEvent(
    var tabType: Int,
    var type: Int? = -1,
    var tabId: Int? = -1
)
