package launcher

import android.app.Activity
import android.content.Intent

/**
 * Starts the app's screens from a screen.
 */
object ActivityLauncher {

    @JvmStatic
    fun startActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }
}
