package tv.athena.util

import android.content.Context
import com.yy.mobile.config.BasicConfig

/**
 * The application context, once the host has set it at start-up; until then the one the app
 * start code keeps in [BasicConfig].
 */
object ContextHolder {
    private var context: Context? = null

    @JvmStatic
    fun setContext(context: Context?) {
        this.context = context?.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context? = context ?: BasicConfig.getInstance().appContext
}
