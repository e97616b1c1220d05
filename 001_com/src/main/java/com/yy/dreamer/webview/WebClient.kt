package com.yy.dreamer.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.yy.dreamer.webview.utils.WebViewUrlInterceptorUtils

/**
 * Page navigation under the web URL policy: links handed to another app are not loaded, mapped
 * domains load in their place.
 */
open class WebClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url?.toString() ?: return false
        val resolved = WebViewUrlInterceptorUtils.resolveUrl(url)
        if (!resolved.first) return true
        val safeUrl = resolved.second
        if (safeUrl != null && safeUrl != url) {
            view.loadUrl(safeUrl)
            return true
        }
        return false
    }
}
