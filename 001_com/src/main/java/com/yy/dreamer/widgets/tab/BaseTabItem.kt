package com.yy.dreamer.widgets.tab

/**
 * One tab of the main page's bottom bar: bound to the TabView that shows it, told about taps and
 * double taps.
 */
open class BaseTabItem {
    private var view: TabLayout.TabView? = null

    open fun bindView(view: TabLayout.TabView) {
        this.view = view
    }

    fun getView(): TabLayout.TabView? = view

    open fun onClick() {
    }

    open fun onDoubleClick() {
    }
}
