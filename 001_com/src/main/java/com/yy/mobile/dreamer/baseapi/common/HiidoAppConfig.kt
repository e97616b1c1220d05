/*
 * Registered for SdkInjects.ProductKeys, it answers three key queries and logs each one under
 * Inject_Hiido before answering.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.ProductKeys::class)
class HiidoAppConfig : SdkInjects.ProductKeys {
    /**
     * Only appId is left to the interface's default; the two key getters below return constants
     * set in this class.
     */
    override fun appId(): String {
        LogInjectManager.info("Inject_Hiido", "appId")
        return super.appId()
    }

    override fun appKeyProduct(): String {
        LogInjectManager.info("Inject_Hiido", "appKeyProduct")
        return ""
    }

    override fun appKeyTest(): String {
        LogInjectManager.info("Inject_Hiido", "appKeyTest")
        return ""
    }
}
