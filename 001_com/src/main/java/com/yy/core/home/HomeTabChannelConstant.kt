package com.yy.core.home

import android.os.Bundle

/**
 * Extras a room opened from a home tab carries: the channel type of the page and its tab id.
 */
object HomeTabChannelConstant {
    const val KEY_HOME_TAB_CHANNEL_TYPE = "home_tab_channel_type"
    const val KEY_HOME_TAB_ID = "home_tab_id"

    /** Null for pages that are no channel or game tab (type 0). */
    @JvmStatic
    fun homeTabChannelArgs(type: Int, tabId: Int): Bundle? {
        if (type == 0) return null
        return Bundle().apply {
            putInt(KEY_HOME_TAB_CHANNEL_TYPE, type)
            putInt(KEY_HOME_TAB_ID, tabId)
        }
    }
}
