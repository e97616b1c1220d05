/*
 * Full-screen activity that loads the url from its launching intent into a SafeWebView. It keeps
 * that view for back navigation and for teardown in onDestroy. The page's title replaces the
 * header text.
 */
package com.yy.dreamer.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.yy.dreamer.R

/**
 * The app's full-screen web page: a SafeWebView with the app's JS bridges, a back button and the
 * page's title.
 */
class JsSupportWebActivity : FragmentActivity() {

    companion object {
        const val EXTRA_URL = "url"

        /**
         * The url travels as the EXTRA_URL extra, and onCreate reads it back.
         */
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, JsSupportWebActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }

    private var webView: SafeWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_js_support_web)
        val title = findViewById<TextView>(R.id.js_web_title)
        findViewById<View>(R.id.js_web_back)?.setOnClickListener { finish() }
        // Without the web view in the layout, the screen keeps its header and back button, and
        // webView stays null. Back then finishes the activity, and onDestroy skips teardown.
        val view = findViewById<SafeWebView>(R.id.js_web_view) ?: return
        webView = view
        view.configView(this, this, WebUiDelegate(this), intent.getStringExtra(EXTRA_URL), WebHelper(view), null,
            object : YyWebChromeClient() {
                override fun onReceivedTitle(view: WebView?, text: String?) {
                    // A null or blank title is ignored, so the previous text stays.
                    if (!text.isNullOrBlank()) title?.text = text
                }
            })
    }

    override fun onBackPressed() {
        val view = webView
        // Back walks the page's history first, and only closes the activity when there is nothing
        // to go back to.
        if (view != null && view.canGoBack()) view.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        // The web view is torn down before super.onDestroy, and the field is cleared so later
        // calls do not touch it.
        webView?.doDestroy(this, true)
        webView = null
        super.onDestroy()
    }
}
