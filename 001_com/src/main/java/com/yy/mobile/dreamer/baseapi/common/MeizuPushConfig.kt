/*
 * Registered for SdkInjects.Push.PushAppKeyPair, it answers the appId and appKey queries, and each
 * logs its own name under Inject_MeizuPush before returning a constant.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.Push.PushAppKeyPair::class)
class MeizuPushConfig : SdkInjects.Push.PushAppKeyPair {
    override fun appId(): String {
        LogInjectManager.info("Inject_MeizuPush", "appId")
        return ""
    }

    override fun appKey(): String {
        LogInjectManager.info("Inject_MeizuPush", "appKey")
        return ""
    }
}
