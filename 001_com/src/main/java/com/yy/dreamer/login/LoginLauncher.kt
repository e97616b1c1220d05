/*
 * Both entry points build the same intent through intent(), which carries the to-main flag and the
 * animation flag to LoginActivity. One starts the activity plainly, the other starts it for a
 * result.
 */
package com.yy.dreamer.login

import android.app.Activity
import android.content.Intent
import com.yy.dreamer.ExtraKeys

/**
 * Opens the login page from an activity, optionally for a result.
 */
object LoginLauncher {

    @JvmStatic
    fun launch(activity: Activity, toMain: Boolean, withAnimation: Boolean) {
        activity.startActivity(intent(activity, toMain, withAnimation))
        // Called right after the start, the zero transition removes this side's animation;
        // LoginActivity reads the same extra and removes its own.
        if (!withAnimation) activity.overridePendingTransition(0, 0)
    }

    @JvmStatic
    fun launchForResult(activity: Activity, toMain: Boolean, withAnimation: Boolean, requestCode: Int) {
        activity.startActivityForResult(intent(activity, toMain, withAnimation), requestCode)
        if (!withAnimation) activity.overridePendingTransition(0, 0)
    }

    private fun intent(activity: Activity, toMain: Boolean, withAnimation: Boolean) =
        Intent(activity, LoginActivity::class.java)
            .putExtra(ExtraKeys.toMainKey(), toMain)
            .putExtra(LoginActivity.EXTRA_WITH_ANIMATION, withAnimation)
}
