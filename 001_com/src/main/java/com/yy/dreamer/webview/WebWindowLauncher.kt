/*
 * Entry point that picks an activity and the WebActivityApi service, then opens either a
 * half-height sheet or a centred dialog, both with no dismiss callback. Only the type of hafParams
 * chooses the mode. paramsKey and webFeatures only reach the log.
 */
package com.yy.dreamer.webview

import android.app.Activity
import android.content.Context
import com.yy.common.javascript.HafWebDialogParams
import com.yy.common.javascript.LocationParams
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.GlobleActivityManager
import service.ServiceLocator
import web.WebActivityApi

/**
 * Opens a web window through the app's web container: a half-height sheet when hafParams is
 * given, otherwise a centred dialog (locationParams, or one built for the url).
 */
object WebWindowLauncher {
    private const val TAG = "WebWindowLauncher"

    fun openWindow(
        context: Context?,
        url: String,
        paramsKey: String,
        locationParams: Any?,
        hafParams: Any?,
        isFullscreen: Boolean,
        customNative: CustomNativeParams?,
        webFeatures: Int
    ): Boolean {
        // When the context is not an Activity (or is null), the current activity from
        // GlobleActivityManager is used.
        val activity = context as? Activity ?: GlobleActivityManager.lifeCallback.currentActivity
        val api = ServiceLocator.getService(WebActivityApi::class.java)
        Logger.info(TAG, "openWindow url=$url key=$paramsKey features=$webFeatures")
        // Returns false when there is no activity, no service or an empty url. true only means the
        // request was handed to the service.
        if (activity == null || api == null || url.isEmpty()) return false
        // Any other type, including null, falls through to the centred dialog.
        if (hafParams is HafWebDialogParams) {
            api.openHafWebActivityWithCallback(activity, url, hafParams, isFullscreen, null)
        } else {
            // When locationParams is not a LocationParams, a default one is built with the url as
            // both its act url and act key.
            val params = locationParams as? LocationParams ?: LocationParams().apply {
                setActUrl(url)
                setActKey(url)
            }
            api.openDialogWebActivityWithCallback(activity, url, params, isFullscreen, null)
        }
        return true
    }
}
