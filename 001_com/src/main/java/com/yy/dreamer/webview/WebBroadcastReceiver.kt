package com.yy.dreamer.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.yy.mobile.js.Const
import com.yy.mobile.util.json.JsonParser
import java.lang.ref.WeakReference

/**
 * Hands app-local broadcasts to the page: messages between pages (com.yy.dreamer.jsipc, to the
 * page method "onWebIpcMessage") and protocol data (com.yy.dreamer.h5protocol, to
 * "onH5ProtocolData"); the intent's extras go as one JSON object.
 */
class WebBroadcastReceiver(private var viewRef: WeakReference<WebView>?) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val view = viewRef?.get() ?: return
        val method = when (intent?.action) {
            ACTION_JS_IPC -> "onWebIpcMessage"
            ACTION_H5_PROTOCOL -> "onH5ProtocolData"
            else -> return
        }
        val extras = intent.extras
        val data = HashMap<String, Any?>()
        extras?.keySet()?.forEach { data[it] = extras.get(it) }
        val json = JsonParser.toJson(JsonParser.toJson(data))
        view.loadUrl(String.format(Const.INVOKE_WEB_METHOD, method, json))
    }

    fun release() {
        viewRef?.clear()
        viewRef = null
    }

    companion object {
        const val ACTION_JS_IPC = "com.yy.dreamer.jsipc"
        const val ACTION_H5_PROTOCOL = "com.yy.dreamer.h5protocol"
    }
}
