/*
 * Holds one flag from the dreamer config VoiceNobleConfig. isEnable counts only the value 1 as on,
 * so 0, 2 or -1 all read as off.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(
    bssCode = "dreamer",
    name = "VoiceNobleConfig",
)
class VoiceNobleConfigWrap {
    @BssValue(key = "enable", property = "voicenobleconfig")
    var enable: Int = 0

    fun isEnable(): Boolean = enable == 1

    override fun toString(): String {
        return "VoiceNobleConfigWrap(enable=$enable)"
    }

}
