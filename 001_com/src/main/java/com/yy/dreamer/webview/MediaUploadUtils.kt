package com.yy.dreamer.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import java.util.WeakHashMap

/**
 * File-chooser answers a page is waiting for, per web view; release answers "nothing chosen".
 */
object MediaUploadUtils {
    private val pending = WeakHashMap<WebView, ValueCallback<Array<Uri>>>()

    @Synchronized
    fun hold(view: WebView, callback: ValueCallback<Array<Uri>>) {
        pending.put(view, callback)?.onReceiveValue(null)
    }

    @Synchronized
    fun release(view: WebView) {
        pending.remove(view)?.onReceiveValue(null)
    }
}
