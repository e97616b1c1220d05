package com.yy.dreamer.maskconfig

import homepage.HomePage

/**
 * The app flavour's main-page settings: the titles of the main page's top tabs, in the order the
 * main page starts them (a remote tab config may have renamed them).
 */
object MaskConfig {
    @JvmStatic
    fun getMainTabArray(): Array<String> = arrayOf(HomePage.Entertainment.title, HomePage.OuYu.title)
}
