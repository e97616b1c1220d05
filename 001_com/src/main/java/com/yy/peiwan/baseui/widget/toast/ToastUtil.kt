/*
 * Shows a Toast built from the application context held by BasicConfig. On the main thread it
 * shows at once; from any other thread it is posted through a main-looper handler. A null or empty
 * text, or a missing context, shows nothing.
 */
package com.yy.peiwan.baseui.widget.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.yy.mobile.config.BasicConfig

/**
 * Short messages to the user, shown on the main thread from any thread. An empty text shows
 * nothing.
 */
object ToastUtil {

    /**
     * Bound to the main looper, so posted toasts run on the UI thread whatever the caller's
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        if (text.isNullOrEmpty()) {
            return
        }
        val context = BasicConfig.getInstance().appContext ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context, text, duration).show() }
        }
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        val context = BasicConfig.getInstance().appContext ?: return
        // The string is resolved on the calling thread; an empty resource string shows nothing.
        show(context.getString(resId))
    }

    @JvmStatic
    fun showToast(text: String?) {
        show(text)
    }
}
