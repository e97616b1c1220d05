package com.yy.mobile

import android.content.Context

/**
 * The app's display name (its label), or the fallback when there is no context.
 */
object AppNameUtil {
    @JvmStatic
    fun getString(context: Context?, fallback: String): String {
        val app = context?.applicationContext ?: return fallback
        return app.applicationInfo.loadLabel(app.packageManager)?.toString() ?: fallback
    }
}
