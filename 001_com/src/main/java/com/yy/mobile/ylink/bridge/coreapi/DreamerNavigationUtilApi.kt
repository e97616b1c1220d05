package com.yy.mobile.ylink.bridge.coreapi

import android.app.Activity
import android.content.Context

/**
 * In-app navigation: open a deep link, a channel (room), a user's page or the environment setting.
 */
interface DreamerNavigationUtilApi {
    fun link(activity: Activity?, link: String?)

    fun toChannel(context: Context?, sid: Long, ssid: Long, templateId: String?, from: String)

    fun toUserInfo(activity: Activity?, uid: Long)

    /** Debug page for switching the server environment. */
    fun toEnvSetting(context: Context?)
}
