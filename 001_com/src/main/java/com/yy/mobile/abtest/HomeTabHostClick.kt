/*
 * Tab host callbacks: one when shown, and one on item click carrying the old index.
 */
package com.yy.mobile.abtest

import com.yy.mobile.plugin.homeapi.tab.HomeTabInfo

interface HomeTabHostClick {
    fun onTabHostShown()
    fun onTabHostItemClick(oldIndex: Int, info: HomeTabInfo)
}
