/*
 * When the user is already logged in, invoke answers the callback at once with the uid and shows
 * nothing. Otherwise it keeps the callback, binds the proxy's events and asks the delegate to show
 * the panel. The first login success, or a state event saying logged out, then goes through
 * answer.
 */
package com.yy.dreamer.webview.jsapimodule.uimethods

import auth.LoginSucceedEvent
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.ResultHelper
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.UiDelegate
import com.yy.dreamer.webview.jsapimodule.setError
import com.yy.dreamer.webview.jsapimodule.setSuccessData
import com.yy.dreamer.webview.jsapimodule.toJsCallback
import events.LoginStateEvent
import login.LoginStateHolder

/**
 * "showLoginDialog": asks the screen to show the login panel; the page's callback then gets the
 * outcome (code 0 with the uid, or code 1 when the panel closed without a login).
 */
class ShowLoginDialogMethod(private val uiDelegate: UiDelegate?) : IApiModule.IApiMethod {
    private var callback: IApiModule.ApiCallback? = null
    private val proxy = ShowLoginDialogProxy()

    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        if (LoginStateHolder.isLoggedIn()) {
            callback?.invokeCallback(ResultData().setSuccessData(LoginStateHolder.getUserId()).toJsCallback())
            return ResultHelper.success()
        }
        this.callback = callback
        proxy.bindEvent(this)
        uiDelegate?.showLoginDialog()
        return ResultHelper.success()
    }

    fun onLoginSucceed(event: LoginSucceedEvent) {
        answer(ResultData().setSuccessData(event.uid))
    }

    fun onLoginState(event: LoginStateEvent) {
        // A state event saying logged in is ignored here, leaving the answer to onLoginSucceed.
        if (!event.loggedIn) answer(ResultData().setError("not logged in"))
    }

    private fun answer(result: ResultData) {
        // Events are unbound and the callback is cleared, so the page hears at most one outcome
        // per wait.
        proxy.unBindEvent()
        callback?.invokeCallback(result.toJsCallback())
        callback = null
    }
}
