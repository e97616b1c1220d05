/*
 * Describes one medal with per-platform icon strings defaulting to empty, plus optional extra and
 * Android display settings.
 */
package com.yy.core.profile.bean

import androidx.annotation.Keep

@Keep
data class ActivityMedalConfig(
    var key: String = "",
    var name: String = "",
    var androidIcon: String = "",
    var iosIcon: String = "",
    var pcIcon: String = "",
    var ext: MedalExtConfig? = null,
    var androidConfig: BlackGoldConfig? = null
)
