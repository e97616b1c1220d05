/*
 * Registered for SdkInjects.Push.PushAppCredentials, it answers appId and appKey, and each logs
 * its name under Inject_MiPush before returning a constant without reading any state.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.Push.PushAppCredentials::class)
class MiPushConfig : SdkInjects.Push.PushAppCredentials {
    override fun appId(): String {
        LogInjectManager.info("Inject_MiPush", "appId")
        return ""
    }

    override fun appKey(): String {
        LogInjectManager.info("Inject_MiPush", "appKey")
        return ""
    }
}
