/*
 * Holds the app_quality_control config: a list of per-activity items, each with a name, a maximum
 * size and tip text. The list stays null until a value is set.
 */
package com.yy.mobile.publess

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 *@description APP-质量治理-活动治理 配置
 */
@BssConfig(bssCode = "dreamer", name = "app_quality_control")
class AppQualityControlConfig {

    //Activity配置列表
    @BssValue(property = "app_quality_control", key = "activitySizeConfig")
    var activitySizeConfig : List<ActivityConfigItem>? = null

    override fun toString(): String {
        return "(activitySizeConfig=$activitySizeConfig, )"
    }



}
