package com.yy.dreamer.home

/**
 * The home tab a web page asked to open (0 live, 1 entertainment, 2 other), held until the home
 * page has read it.
 */
object H5ParamsHolder {
    @Volatile
    private var tab: Int? = null

    fun setTab(value: Int?) {
        tab = value
    }

    fun getTab(): Int? = tab

    fun clear() {
        tab = null
    }
}
