/*
 * Supplies header fields for HeaderInjects.PbHeader, and each getter logs its name under
 * Inject_PbHeader before returning.
 */
package com.yy.mobile.dreamer.baseapi.common

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.PlatformUtil

@DartsRegister(dependent = HeaderInjects.PbHeader::class)
class PbHeaderConfig : HeaderInjects.PbHeader {
    override fun hostName(): String {
        LogInjectManager.info("Inject_PbHeader", "hostName")
        // This is the same value that HttpHeaderConfig falls back to; that class differs only when
        // a test-environment override is stored.
        return "dreamer"
    }

    override fun systemInfo(): String {
        LogInjectManager.info("Inject_PbHeader", "systemInfo")
        return "zhuiwanand"
    }

    override fun source(): String {
        LogInjectManager.info("Inject_PbHeader", "source")
        return ""
    }

    override fun platform(): Int {
        LogInjectManager.info("Inject_PbHeader", "platform")
        // This is the only value here that is worked out at call time; the other getters return
        // constants.
        return PlatformUtil.getPlatform("")
    }

    override fun hostVersion(): String {
        LogInjectManager.info("Inject_PbHeader", "hostVersion")
        return ""
    }
}
