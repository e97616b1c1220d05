package com.yy.dreamer.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView

/**
 * Keeps the page url of a web view and sets the view up for script pages.
 */
class WebHelper(private var webView: WebView?) {
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    fun getUrl(): String? = url

    /** The host of the current url; null without one. */
    fun getHost(): String? = url?.let { Uri.parse(it).host }

    @SuppressLint("SetJavaScriptEnabled")
    fun attach() {
        webView?.settings?.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    fun setWebViewClient(client: WebClient?) {
        webView?.webViewClient = client ?: WebClient()
    }

    fun setChromeClient(client: YyWebChromeClient?) {
        webView?.webChromeClient = client ?: YyWebChromeClient()
    }

    fun release() {
        webView = null
    }
}
