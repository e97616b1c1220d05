/*
 * Holds three integer switches that @BssValue binds to keys under the voicelive property of the
 * dreamer config named voicelive. Until values load, anchor and soundBtnDisable are 0 and
 * disableVideoWhenBackground is 2.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(
    bssCode = "dreamer",
    name = "voicelive",
)
class VoiceLiveConfig {
    @BssValue(
        key = "anchor",
        property = "voicelive"
    )
    var anchor: Int = 0

    @BssValue(
        key = "soundBtnDisable",
        property = "voicelive"
    )
    var soundBtnDisable: Int = 0

    @BssValue(
        key = "disableVideoWhenBackground",
        property = "voicelive"
    )
    var disableVideoWhenBackground: Int = 2

    override fun toString(): String {
        return "VoiceLiveConfig(anchor=$anchor," +
                "soundBtnDisable=$soundBtnDisable, "  +
                "disableVideoWhenBackground=$disableVideoWhenBackground)"
    }
}
