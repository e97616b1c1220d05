package com.yy.mobile.start

/**
 * One step reported while a plugin initializes, named by the plugin.
 */
class InitStep(val name: String)
