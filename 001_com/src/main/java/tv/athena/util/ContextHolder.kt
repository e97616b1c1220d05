package tv.athena.util

import android.content.Context

/**
 * The application context, once the host has set it at start-up.
 */
object ContextHolder {
    private var context: Context? = null

    @JvmStatic
    fun setContext(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context? = context
}
