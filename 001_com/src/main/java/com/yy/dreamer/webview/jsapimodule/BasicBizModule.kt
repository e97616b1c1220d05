/*
 * Exposes a "basicbiz" JS module whose only registered call is "report". That call is served by a
 * ReportMethod built from the page context. The context is held weakly and unwrapped from
 * MutableContextWrapper before use. Release hands teardown to the method registry.
 */
package com.yy.dreamer.webview.jsapimodule

import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject
import com.yy.common.javascript.apiModule.ApiMethodRegistry
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.mobile.util.log.Logger
import basicbiz.ReportMethod

import java.lang.ref.WeakReference

@IgnoreLogInject
class BasicBizModule(context: Context?) : IApiModule {

    private val tag = "BasicBizModule"
    private val methodRegistry = ApiMethodRegistry()

    // 防止离开页面时无法回收，这里弱引用
    private var contextRef: WeakReference<Context?>? = WeakReference(context)

    init {
        // The registry receives a factory rather than an instance, so the context is resolved
        // whenever the factory runs.
        methodRegistry.register("report") { createReportMethod() }
    }

    private fun createReportMethod(): IApiModule.IApiMethod {
        return ReportMethod(currentContext())
    }

    /**
     * Reads the weak reference at call time, so this yields null once the context is collected. A
     * MutableContextWrapper is unwrapped to its baseContext, so ReportMethod gets whatever context
     * the wrapper holds at that moment.
     */
    private fun currentContext(): Context? {
        val itContext = contextRef?.get()
        if (itContext is MutableContextWrapper) {
            return itContext.baseContext
        }
        return itContext
    }

    override fun moduleName() = "basicbiz"

    override fun invoke(method: String?, param: String?, callback: IApiModule.ApiCallback?, webView: WebView?): String {
        Logger.debug(tag, "invoke method: $method")
        return methodRegistry.invoke(method, param, callback, webView)
    }

    override fun release() {
        methodRegistry.release()
    }
}
