/*
 * Registered for SdkInjects.Push.PushKeyOnly, its appKey getter logs under Inject_GtPush and
 * returns a constant, with no state or lookup.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.Push.PushKeyOnly::class)
class GtPushAppConfig : SdkInjects.Push.PushKeyOnly {
    override fun appKey(): String {
        LogInjectManager.info("Inject_GtPush", "appKey")
        return ""
    }
}
