package com.yy.core.profile.bean

import androidx.annotation.Keep

/**
 * Size of a noble banner image (NobleConfig.bannerUrlSize).
 */
@Keep
data class NobleBannerSizeConfig(
    var width: Int?,
    var height: Int?
)
