package com.yy.dreamer.homenew.adapter

/**
 * Remembers which home top tab the user is on, for the statistics reports.
 */
object HomeTabStatHelper {
    @Volatile
    var selectedPosition: Int = -1
        private set

    fun recordTabSelected(position: Int) {
        selectedPosition = position
    }
}
