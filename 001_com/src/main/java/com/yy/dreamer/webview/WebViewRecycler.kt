package com.yy.dreamer.webview

import android.content.MutableContextWrapper
import java.util.LinkedList

/**
 * Keeps a few cleaned web views (built on MutableContextWrapper) back on the application context
 * for reuse; beyond that they are destroyed.
 */
object WebViewRecycler {
    private const val MAX_POOL = 2
    private val pool = LinkedList<SafeWebView>()

    @Synchronized
    fun recycle(view: SafeWebView) {
        val context = view.context as? MutableContextWrapper
        if (context == null || pool.size >= MAX_POOL || pool.contains(view)) {
            if (!pool.contains(view)) view.destroy()
            return
        }
        context.baseContext = context.applicationContext
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        view.stopLoading()
        view.loadUrl("about:blank")
        pool.add(view)
    }
}
