package realname

import android.app.Activity

/**
 * Service that opens the real-name verification page; looked up through the service registry.
 */
interface RealNameDarts {
    fun toRealNamePage(activity: Activity)
}
