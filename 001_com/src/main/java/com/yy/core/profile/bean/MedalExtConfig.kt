/*
 * Carries extra medal text and an integer aspect ratio, zero by default.
 */
package com.yy.core.profile.bean

import androidx.annotation.Keep

@Keep
data class MedalExtConfig(
    var text: String = "",
    var aspectRatio: Int = 0
)
