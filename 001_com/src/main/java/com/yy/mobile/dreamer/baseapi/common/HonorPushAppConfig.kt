/*
 * Registered for SdkInjects.Push.PushAppId, its appId getter logs under Inject_HonorPush and
 * returns a constant set in this class.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.Push.PushAppId::class)
class HonorPushAppConfig : SdkInjects.Push.PushAppId {
    override fun appId(): String {
        LogInjectManager.info("Inject_HonorPush", "appId")
        return ""
    }
}
