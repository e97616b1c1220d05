/*
 * Holds the switches for the SAF picker flows. Each switch is bound to its own key under the
 * saf_biz_config property of the dreamer config code, and each defaults to true.
 */
package com.yy.core.ui.widget.photo.config

import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue

@BssConfig(
    bssCode = "dreamer",
    name = "SAFBizConfigImpl",
)
data class SAFBizConfig(
    @BssValue(key = "enable", property = "saf_biz_config")
    var enable: Boolean = true,
    @BssValue(key = "is_merge_single_select", property = "saf_biz_config")
    var isMergeSingleSelect: Boolean = true,
    @BssValue(key = "is_merge_single_select_web", property = "saf_biz_config")
    var isMergeSingleSelectWeb: Boolean = true,
    @BssValue(key = "separate_video_image_album", property = "saf_biz_config")
    var separateVideoImageAtAlbum: Boolean = true,
    @BssValue(key = "feedback_switch", property = "saf_biz_config")
    var feedbackSwitch: Boolean = true,
)
