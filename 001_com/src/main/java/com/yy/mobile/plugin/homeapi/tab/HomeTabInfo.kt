package com.yy.mobile.plugin.homeapi.tab

/**
 * One tab of the home tab host, handed to HomeTabHostClick on a click.
 */
class HomeTabInfo
