package com.yy.dreamer.utils

import android.preference.PreferenceManager
import com.yy.dreamer.notify.YYPushReceiverProxy
import com.yy.mobile.config.BasicConfig

/**
 * The signed-in account: its uid is the one the push service bound last (0 when signed out).
 */
object UserUtils {
    @JvmStatic
    fun getUid(): Long {
        val context = BasicConfig.getInstance().appContext ?: return 0L
        val uid = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(YYPushReceiverProxy.PREF_DEFAULT_UID_KEY, "0")
        return uid?.toLongOrNull() ?: 0L
    }

    /** Guides (follow bubble and the like) are shown to signed-in users. */
    @JvmStatic
    fun isGuideEnabled(): Boolean = getUid() > 0
}
