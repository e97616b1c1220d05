/*
 * Event payload carrying the tab id to switch to; tabId stays mutable.
 */
package com.yy.dreamer.home.event

class OnChangeTabEventArgs(var tabId: Int)
