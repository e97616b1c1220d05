package com.yy.dreamer.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.yy.dreamer.splash.SplashNavigator

/**
 * Where the login page goes: the main page (with a link to open there) or another page.
 */
object LoginNavigator {

    @JvmStatic
    fun toMain(activity: Activity?, link: String) {
        if (activity == null) return
        SplashNavigator.toMain(activity, link)
    }

    /** From a non-activity context the page opens in a new task. */
    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        if (context == null) return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
