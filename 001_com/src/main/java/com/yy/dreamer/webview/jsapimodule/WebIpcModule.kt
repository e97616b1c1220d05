/*
 * Serves the "webipc" JS module with six value and message calls. Each method object is built from
 * the page url the module was created with, except getValue, which takes no arguments. Unknown
 * method names get the literal "{code:404}"; known ones go to the registry together with the
 * param, callback and WebView. Because url is a public var, a factory that runs after it is
 * reassigned receives the new value.
 */
package com.yy.dreamer.webview.jsapimodule

import android.webkit.WebView

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject
import com.yy.common.javascript.apiModule.ApiMethodRegistry
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.jsapimodule.uimethods.DeleteAllValuesMethod
import com.yy.dreamer.webview.jsapimodule.uimethods.DeleteValueMethod
import com.yy.dreamer.webview.jsapimodule.uimethods.GetActKeyMethod
import com.yy.dreamer.webview.jsapimodule.uimethods.GetValueMethod
import com.yy.dreamer.webview.jsapimodule.uimethods.SendMessageMethod
import com.yy.dreamer.webview.jsapimodule.uimethods.SetValueMethod
import com.yy.mobile.util.log.Logger

@IgnoreLogInject
class WebIpcModule(var url: String?) : IApiModule {
    private val methodRegistry = ApiMethodRegistry()

    /**
     * Uses registerMethod where the other modules call register. Each lambda is a factory, so the
     * url is read when the factory runs rather than during init.
     */
    init {
        methodRegistry
            .registerMethod("setValue") { createSetValueMethod() }
            .registerMethod("getValue") { createGetValueMethod() }
            .registerMethod("deleteValue") { createDeleteValueMethod() }
            .registerMethod("deleteAllValues") { createDeleteAllValuesMethod() }
            .registerMethod("getActKey") { createGetActKeyMethod() }
            .registerMethod("sendMessage") { createSendMessageMethod() }
    }


    private fun createSetValueMethod(): IApiModule.IApiMethod {
        return SetValueMethod(url)
    }

    private fun createGetValueMethod(): IApiModule.IApiMethod {
        return GetValueMethod()
    }

    private fun createDeleteValueMethod(): IApiModule.IApiMethod {
        return DeleteValueMethod(url)
    }

    private fun createDeleteAllValuesMethod(): IApiModule.IApiMethod {
        return DeleteAllValuesMethod(url)
    }

    private fun createGetActKeyMethod(): IApiModule.IApiMethod {
        return GetActKeyMethod(url)
    }

    private fun createSendMessageMethod(): IApiModule.IApiMethod {
        return SendMessageMethod(url)
    }

    companion object {
        const val TAG = "WebIpcModule"
    }

    override fun invoke(method: String?, param: String?, callback: IApiModule.ApiCallback?, webView: WebView?): String {
        // The url is logged with each call so a request can be matched to the page that issued it.
        Logger.debug(TAG, "invoke method =${method} url=$url")
        if (!methodRegistry.hasMethod(method)) return "{code:404}"
        return methodRegistry.invoke(method, param, callback, webView)
    }

    override fun moduleName(): String {
        return "webipc"
    }

    /**
     * All teardown goes through the registry; the module keeps no other state to clear.
     */
    override fun release() {
        methodRegistry.release()
    }
}
