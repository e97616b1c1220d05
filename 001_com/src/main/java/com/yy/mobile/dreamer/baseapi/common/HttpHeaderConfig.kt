/*
 * Supplies the app name and host name for HTTP headers under HeaderInjects.HttpHeader, and logs
 * each call under Inject_HttpHeader.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.common.util.AppEnv
import prefs.AppPreferences

@DartsRegister(dependent = HeaderInjects.HttpHeader::class)
class HttpHeaderConfig : HeaderInjects.HttpHeader {
    override fun appName(): String {
        LogInjectManager.info("Inject_HttpHeader", "appName")
        return "dreamer"
    }

    override fun hostName(): String {
        LogInjectManager.info("Inject_HttpHeader", "hostName")
        val host = AppPreferences.Companion.getInstance().getString("host_setting", "")
        // A stored host_setting value wins only in a test environment and only when it is
        // non-empty. For example, a stored 'abc' yields 'abc' in a test environment but 'dreamer'
        // everywhere else.
        return if (AppEnv.getInstance().isTestEnvironment && host.isNotEmpty()) {
            host
        } else {
            "dreamer"
        }
    }
}
