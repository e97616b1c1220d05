/*
 * Registered for SdkInjects.AppCodeConfig, it logs under Inject_LinkCenter and returns the fixed
 * app code 'dreamerAndroid' on every call.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.AppCodeConfig::class)
class LinkCenterConfig : SdkInjects.AppCodeConfig {
    override fun appCode(): String {
        LogInjectManager.info("Inject_LinkCenter", "appCode")
        return "dreamerAndroid"
    }
}
