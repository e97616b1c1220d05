package com.yy.peiwan.util

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference

/**
 * App-wide access to the open activities; init() registers the tracking with the application.
 */
object GlobleActivityManager {

    @JvmStatic
    val lifeCallback = ActivityLifeCallback()

    private var mainActivityRef: WeakReference<Activity>? = null

    /**
     * The home activity, held weakly; null when none is set or it was collected.
     */
    @JvmStatic
    var mainActivity: Activity?
        get() = mainActivityRef?.get()
        set(value) {
            mainActivityRef = value?.let { WeakReference(it) }
        }

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(lifeCallback)
    }
}
