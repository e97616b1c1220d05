/*
 * Holds one Int shimmer flag, which has no default and must be passed.
 */
package com.yy.mobile.publess

import androidx.annotation.Keep

@Keep
data class ShimmerData(
    var enableShimmer: Int
)
