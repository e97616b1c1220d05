package com.yy.dreamer.webview

import android.webkit.WebChromeClient

/**
 * The app's chrome client for web pages (titles, progress, dialogs as the platform shows them).
 */
open class YyWebChromeClient : WebChromeClient()
