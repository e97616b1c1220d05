/*
 * Registered for SdkInjects.Push.PushCredentials, it answers four credential queries: apiSecret,
 * appId, clientId and productId. Each getter logs its name under Inject_HuaweiPush and then
 * returns a constant. None of them reads state, so the order of calls does not matter.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister

@DartsRegister(dependent = SdkInjects.Push.PushCredentials::class)
class HuaweiPushConfig : SdkInjects.Push.PushCredentials {
    override fun apiSecret(): String {
        LogInjectManager.info("Inject_HuaweiPush", "apiSecret")
        return ""
    }

    override fun appId(): String {
        LogInjectManager.info("Inject_HuaweiPush", "appId")
        return ""
    }

    override fun clientId(): String {
        LogInjectManager.info("Inject_HuaweiPush", "clientId")
        return ""
    }

    override fun productId(): String {
        LogInjectManager.info("Inject_HuaweiPush", "productId")
        return ""
    }
}
