/*
 * Registered for SdkInjects.DreamerAppId, it logs each call under Inject_Feedback and returns the
 * fixed app id 'dreamer-android'.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.DreamerAppId::class)
class FeedbackAppConfig : SdkInjects.DreamerAppId {
    override fun appId(): String {
        LogInjectManager.info("Inject_Feedback", "appId")
        return "dreamer-android"
    }
}
