package com.yy.dreamer.webview.jsapimodule.uimethods

import com.yy.common.javascript.ResultData
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.OpenEditKeyboardEvent
import com.yy.dreamer.webview.UiDelegate
import com.yy.dreamer.webview.jsapimodule.setSuccessData
import com.yy.dreamer.webview.jsapimodule.toJsCallback

/**
 * "openEditKeyboard": opens the native input bar; each text the user sends goes to the page's
 * callback as data until the page goes away.
 */
class OpenEditKeyboardMethod(private val uiDelegate: UiDelegate?) : IApiModule.IApiMethod {
    private var callback: IApiModule.ApiCallback? = null
    private val proxy = OpenEditKeyboardProxy()

    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        this.callback = callback
        proxy.bindEvent(this)
        uiDelegate?.openEditKeyboard(params)
        return ResultHelper.success()
    }

    fun onOpenEditKeyboardEvent(event: OpenEditKeyboardEvent) {
        callback?.invokeCallback(ResultData().setSuccessData(event.text ?: "").toJsCallback())
    }

    fun release() {
        proxy.unBindEvent()
        callback = null
    }
}
