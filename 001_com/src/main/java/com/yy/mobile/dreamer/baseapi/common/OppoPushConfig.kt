/*
 * Registered for SdkInjects.Push.PushAppKey, its appKey getter logs under Inject_OppoPush and
 * returns a constant, reading no state.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.Push.PushAppKey::class)
class OppoPushConfig : SdkInjects.Push.PushAppKey {
    override fun appKey(): String {
        LogInjectManager.info("Inject_OppoPush", "appKey")
        return ""
    }
}
