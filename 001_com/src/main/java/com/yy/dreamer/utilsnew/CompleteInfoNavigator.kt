package com.yy.dreamer.utilsnew

import android.app.Activity
import androidx.activity.ComponentActivity
import com.yy.dreamer.wra.IProfileProcessManagerApi
import com.yy.mobile.util.log.Logger
import service.ServiceLocator

/**
 * Opens the profile-completion flow (the profile plugin's process). Without it nothing can be
 * completed here, and the page that asked is closed as after any login.
 */
object CompleteInfoNavigator {
    private const val TAG = "CompleteInfoNavigator"

    @JvmStatic
    fun toCompleteInfoPage(activity: Activity) {
        val profile = ServiceLocator.get(IProfileProcessManagerApi::class.java)
        if (profile == null || activity !is ComponentActivity) {
            Logger.info(TAG, "no profile process, closing $activity")
            activity.finish()
            return
        }
        profile.startProfileProcess(activity, activity.application) { success ->
            Logger.info(TAG, "profile process done success=$success")
        }
    }
}
