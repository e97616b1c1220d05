/*
 * Holds one follow count, zero by default; @Keep stops shrinkers from renaming or removing it.
 */
package com.yy.dreamer.homenew.follow

import androidx.annotation.Keep

@Keep
data class FollowCount(
    var count:Int = 0
)
