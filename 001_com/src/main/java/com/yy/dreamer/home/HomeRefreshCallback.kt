package com.yy.dreamer.home

/**
 * Implemented by the activity hosting the home pages: told when a home list has finished
 * refreshing.
 */
interface HomeRefreshCallback {
    fun onHomeRefreshFinish()
}
