/*
 * Config-center model for the image ratio settings. Each field is read from its own key under the
 * thin_img_config property.
 */
package com.yy.dreamer.image

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

/**
 * details: thin image config
 */
@BssConfig(bssCode = "dreamer", name = "ThinImageRatioConfig")
class ThinImageConfig {

    @BssValue(key = "enable", property = "thin_img_config")
    var enable: Boolean = true

    @BssValue(key = "default_ratio", property = "thin_img_config")
    var defaultRatio: Float = 1f

    @BssValue(key = "full_ratio", property = "thin_img_config")
    var fullRatio: Float = 1f

    @BssValue(key = "big_ratio", property = "thin_img_config")
    var bigRatio: Float = 1f

    @BssValue(key = "middle_ratio", property = "thin_img_config")
    var middleRatio: Float = 1f

    @BssValue(key = "small_ratio", property = "thin_img_config")
    var smallRatio: Float = 1f

    /**
     * Requires the enable flag to be true and every ratio to be strictly positive. The defaults,
     * true and 1f, pass. A single ratio of 0 or below, such as smallRatio 0, turns the whole
     * config off even when enable is true.
     */
    fun isEnable(): Boolean {
        return enable && defaultRatio > 0
                && fullRatio > 0
                && bigRatio > 0
                && middleRatio > 0
                && smallRatio > 0
    }

    override fun toString(): String {
        return "ThinImageConfig(enable=$enable, " +
                "defaultRatio=$defaultRatio, " +
                "fullRatio=$fullRatio, " +
                "bigRatio=$bigRatio, " +
                "middleRatio=$middleRatio, " +
                "smallRatio=$smallRatio)"
    }
}
