package com.yy.dreamer.webview

import android.app.Activity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.common.javascript.HafWebDialogParams
import com.yy.common.javascript.LocationParams
import web.WebActivityApi
import webview.WebViewService

/**
 * The in-app web container (WebActivityApi): the full-screen page JsSupportWebActivity, the centred
 * web dialog and the half-height bottom sheet (JsWebDialog).
 */
@DartsRegister(dependent = WebActivityApi::class)
class JsWebActivityService : WebActivityApi {

    override fun toJSSupportedWebView(activity: Activity, url: String) {
        JsSupportWebActivity.start(activity, url)
    }

    override fun openDialogWebActivityWithCallback(activity: Activity, url: String, params: LocationParams,
                                                   isFullscreen: Boolean, onDismiss: (() -> Unit)?) {
        JsWebDialog(activity, url, onDismiss).showCentred(params, isFullscreen)
    }

    override fun openHafWebActivityWithCallback(activity: Activity, url: String, params: HafWebDialogParams,
                                                isFullscreen: Boolean, onDismiss: (() -> Unit)?) {
        JsWebDialog(activity, url, onDismiss).showHalf(params, isFullscreen)
    }
}

/**
 * The same container as WebViewService ("a web page that can call the app's JS bridge"); no page
 * opens for an empty url.
 */
@DartsRegister(dependent = WebViewService::class)
class JsWebViewService : WebViewService {
    override fun toJSSupportedWebView(activity: Activity, url: String?) {
        if (!url.isNullOrEmpty()) JsSupportWebActivity.start(activity, url)
    }
}
