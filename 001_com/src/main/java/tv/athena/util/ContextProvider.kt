package tv.athena.util

import android.content.Context

/**
 * Gives the application context held by [ContextHolder].
 */
object ContextProvider {
    @JvmStatic
    fun getAppContext(): Context? = ContextHolder.getContext()
}
