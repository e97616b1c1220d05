package com.yy.dreamer.splash.webview

import android.app.Activity
import android.content.Intent
import webview.WebViewService

/**
 * Opens a web page in the app's page for agreements and policies (PrivacyDetailActivity); no page
 * opens for an empty url.
 */
class PrivacyDetailWebViewService : WebViewService {
    override fun toJSSupportedWebView(activity: Activity, url: String?) {
        if (url.isNullOrEmpty()) return
        activity.startActivity(
            Intent(activity, PrivacyDetailActivity::class.java).putExtra(PrivacyDetailActivity.INTENT_URI, url)
        )
    }
}
