/*
 * Implements the navigation API registered through DartsRegister. link sends http and https links
 * to the web container found through ServiceLocator, and passes every other non-empty link to
 * ARouter as a Uri. toChannel, toUserInfo and toEnvSetting build router postcards for fixed paths,
 * with their ids as extras. All router calls go through navigate, which logs an arrival, a missing
 * page or a thrown exception instead of passing the failure on.
 */
package com.yy.dreamer.home

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import service.ServiceLocator
import web.WebActivityApi

/**
 * The app's navigation: http(s) links open in the in-app web container, any other link, channel,
 * user page or the environment setting goes to the router. What the router has no page for (the
 * room and profile pages belong to plug-ins) is dropped with a log line.
 */
@DartsRegister(dependent = DreamerNavigationUtilApi::class)
class DreamerNavigationUtilImpl : DreamerNavigationUtilApi {

    companion object {
        private const val TAG = "DreamerNavigationUtilImpl"
        const val PATH_CHANNEL = "/channel/live"
        const val PATH_USER_INFO = "/user/info"
        const val PATH_ENV_SETTING = "/home/setting/env"
    }

    override fun link(activity: Activity?, link: String?) {
        // A null or empty link is ignored without a log line.
        if (link.isNullOrEmpty()) return
        val uri = Uri.parse(link)
        if (uri.scheme == "http" || uri.scheme == "https") {
            val web = ServiceLocator.getService(WebActivityApi::class.java)
            // Needs both an activity and a registered web service; when either is missing, the
            // http link is only logged.
            if (activity != null && web != null) {
                web.toJSSupportedWebView(activity, link)
            } else {
                Logger.info(TAG, "no web container for $link: dropped")
            }
            return
        }
        navigate(activity, link) { ARouter.getInstance().build(uri) }
    }

    override fun toChannel(context: Context?, sid: Long, ssid: Long, templateId: String?, from: String) {
        // Delegates with null extras, so only sid, ssid, templateId and from are sent.
        toChannel(context, sid, ssid, templateId, null, from)
    }

    override fun toChannel(context: Context?, sid: Long, ssid: Long, templateId: String?, extras: Bundle?, from: String) {
        navigate(context, "$PATH_CHANNEL sid=$sid ssid=$ssid") {
            // The extras go in first. The withLong and withString calls that follow then set sid,
            // ssid, templateId and from, overwriting any same-named keys in the extras.
            ARouter.getInstance().build(PATH_CHANNEL).with(extras).withLong("sid", sid).withLong("ssid", ssid)
                .withString("templateId", templateId).withString("from", from)
        }
    }

    override fun toUserInfo(activity: Activity?, uid: Long) {
        navigate(activity, "$PATH_USER_INFO uid=$uid") { ARouter.getInstance().build(PATH_USER_INFO).withLong("uid", uid) }
    }

    override fun toEnvSetting(context: Context?) {
        navigate(context, PATH_ENV_SETTING) { ARouter.getInstance().build(PATH_ENV_SETTING) }
    }

    /**
     * what is only a label for the log lines. The postcard is built inside the try, so an
     * exception thrown while building the route is also caught and logged.
     */
    private fun navigate(context: Context?, what: String, postcard: () -> Postcard) {
        try {
            // onArrival is called when a page opened; onLost is called when the router had no
            // match for the path.
            postcard().navigation(context, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    Logger.info(TAG, "opened $what")
                }

                override fun onLost(postcard: Postcard?) {
                    Logger.info(TAG, "no page for $what: dropped")
                }
            })
        } catch (e: Exception) {
            Logger.info(TAG, "no route for $what: dropped ($e)")
        }
    }
}
