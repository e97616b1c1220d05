package webview

import android.app.Activity

/**
 * Opens a web page that can call the app's JS bridge.
 */
interface WebViewService {
    fun toJSSupportedWebView(activity: Activity, url: String?)
}
