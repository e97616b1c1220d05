/*
 * Supplies app identity to AppInjects.MobileInfo: ids, names, a logo and flags, and each getter
 * logs its name under Inject_Mobile first. The values come from three places: constants in this
 * class, build-time BuildConfig fields and resources, and the interface defaults reached through
 * super for appFaction and hostId.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.dreamer.R
import com.yy.dreamer.dreamerboots.BuildConfig
import com.yy.mobile.AppNameUtil
import tv.athena.util.ContextHolder

@DartsRegister(dependent = AppInjects.MobileInfo::class)
class MobileAppConfig : AppInjects.MobileInfo {
    override fun appId(): String {
        LogInjectManager.info("Inject_Mobile", "appId")
        return ""
    }

    override fun hostName(): String {
        LogInjectManager.info("Inject_Mobile", "hostName")
        return ""
    }

    override fun shortAppId(): String {
        LogInjectManager.info("Inject_Mobile", "shortAppId")
        return ""
    }

    override fun isThunderOuter(): Boolean {
        LogInjectManager.info("Inject_Mobile", "isThunderOuter")
        // This is a build-time constant, so it cannot change while the app runs.
        return BuildConfig.IS_THUNDER_OUTER
    }

    override fun appCnName(): String? {
        LogInjectManager.info("Inject_Mobile", "appCnName")
        // The name is resolved on each call from the context held by ContextHolder, so that
        // context must already be set; the return type allows null.
        return AppNameUtil.getString(ContextHolder.getContext(), "")
    }

    override fun appLogo(): Int {
        LogInjectManager.info("Inject_Mobile", "appLogo")
        return R.mipmap.w_f
    }

    override fun platformName(): String {
        LogInjectManager.info("Inject_Mobile", "platformName")
        return ""
    }

    override fun appFaction(): Int {
        LogInjectManager.info("Inject_Mobile", "appFaction")
        return super.appFaction()
    }

    override fun hostId(): Int {
        LogInjectManager.info("Inject_Mobile", "hostId")
        return super.hostId()
    }
}
