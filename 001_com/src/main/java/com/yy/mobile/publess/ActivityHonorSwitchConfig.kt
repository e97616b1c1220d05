/*
 * Holds the ActivityHonorSwitch config for bss code dreamer, and each field maps to one key of
 * activity_honor_switch_config. The defaults are enable 0 and empty strings, and they hold until a
 * value is set.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(bssCode = "dreamer", name = "ActivityHonorSwitch")
class ActivityHonorSwitchConfig {
    @BssValue(property = "activity_honor_switch_config", key = "enable")
    var enable: Int = 0

    @BssValue(property = "activity_honor_switch_config", key = "subTabName")
    var subTabName: String? = ""

    @BssValue(property = "activity_honor_switch_config", key = "contentUrl")
    var contentUrl: String? = ""

    override fun toString(): String {
        return "ActivityHonorSwitchConfig(enable=$enable, subTabName=$subTabName, contentUrl=$contentUrl)"
    }
}
