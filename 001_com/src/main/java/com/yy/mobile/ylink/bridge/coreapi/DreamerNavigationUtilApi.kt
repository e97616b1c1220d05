package com.yy.mobile.ylink.bridge.coreapi

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * In-app navigation: open a deep link, a channel (room), a user's page or the environment setting.
 */
interface DreamerNavigationUtilApi {
    fun link(activity: Activity?, link: String?)

    fun toChannel(context: Context?, sid: Long, ssid: Long, templateId: String?, from: String)

    /** Opens the channel with extras for it (entry source, game type, home-tab args). */
    fun toChannel(context: Context?, sid: Long, ssid: Long, templateId: String?, extras: Bundle?, from: String)

    fun toUserInfo(activity: Activity?, uid: Long)

    /** Debug page for switching the server environment. */
    fun toEnvSetting(context: Context?)
}
