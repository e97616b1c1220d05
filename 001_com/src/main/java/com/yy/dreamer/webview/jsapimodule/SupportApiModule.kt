/*
 * Serves the page's "support" module from a method registry: invoke hands the method name and
 * params to the registry, with the web view the caller passes or, if that is null, the one kept by
 * attachWebView. The setTitle method writes through whatever holder setApiHolder last stored, so a
 * title set before a holder is attached, or after release, goes nowhere. release unbinds the
 * keyboard method, releases the registry and drops the holder.
 */
package com.yy.dreamer.webview.jsapimodule

import android.content.Context
import android.webkit.WebView
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.ApiMethodRegistry
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.SupportWebApiHolder
import com.yy.dreamer.webview.UiDelegate
import com.yy.dreamer.webview.jsapimodule.uimethods.OpenEditKeyboardMethod
import com.yy.dreamer.webview.jsapimodule.uimethods.ShowLoginDialogMethod
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Module "support": what the page asks of the screen holding it (login panel, input bar, title).
 */
class SupportApiModule(
    context: Context?,
    private val uiDelegate: UiDelegate,
    private val isDialog: Boolean,
    private val url: String?
) : IApiModule {
    private val contextRef = WeakReference(context)
    private var apiHolder: SupportWebApiHolder? = null
    private var webViewRef: WeakReference<WebView>? = null
    /**
     * Held as a field so release can reach the same instance the registry hands out for
     * openEditKeyboard.
     */
    private val keyboardMethod = OpenEditKeyboardMethod(uiDelegate)
    private val registry = ApiMethodRegistry()
        .register("showLoginDialog") { ShowLoginDialogMethod(uiDelegate) }
        .register("openEditKeyboard") { keyboardMethod }
        .register("setTitle") {
            IApiModule.IApiMethod { params, _ ->
                apiHolder?.setTitle(JSONObject(params ?: "{}").optString("title"))
                ResultHelper.success()
            }
        }

    fun setApiHolder(holder: SupportWebApiHolder?) {
        apiHolder = holder
    }

    fun attachWebView(webView: WebView) {
        webViewRef = WeakReference(webView)
    }

    override fun moduleName() = "support"

    override fun invoke(method: String?, params: String?, callback: IApiModule.ApiCallback?, webView: WebView?): String =
        registry.invoke(method, params, callback, webView ?: webViewRef?.get())

    override fun release() {
        keyboardMethod.release()
        registry.release()
        apiHolder = null
    }
}
