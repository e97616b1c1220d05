package com.yy.dreamer.webview.cache.inteceptor

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

/**
 * The web views whose page traffic is watched (held weakly).
 */
object NetTrafficMonitorInterceptor {
    private val views = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())

    @JvmStatic
    fun attach(webView: WebView) {
        synchronized(views) { views.add(webView) }
    }

    @JvmStatic
    fun isAttached(webView: WebView): Boolean = synchronized(views) { webView in views }
}
