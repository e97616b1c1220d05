/*
 * Pairs an integer result code and nullable message with an optional FollowCount; every field has
 * a default.
 */
package com.yy.dreamer.homenew.follow

import androidx.annotation.Keep

@Keep
data class FollowCountEntity(
    var result:Int = 0,

    var msg:String? = "",

    var data: FollowCount? = null
)
