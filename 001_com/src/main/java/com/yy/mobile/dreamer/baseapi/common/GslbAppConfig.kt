/*
 * Registered for SdkInjects.ShareAppConfig, its single appId getter logs the call under
 * Inject_GSLB before returning a constant.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.ShareAppConfig::class)
class GslbAppConfig : SdkInjects.ShareAppConfig {
    override fun appId(): String {
        LogInjectManager.info("Inject_GSLB", "appId")
        return ""
    }
}
