/*
 * Wraps a nullable list of medal configs with a message and result code.
 */
package com.yy.core.profile.bean

import androidx.annotation.Keep

@Keep
data class ActivityMedalConfigEntity(
    var data: List<ActivityMedalConfig>?,
    var msg: String = "",
    var result: Int = 0
) {
    /**
     * A null data list prints as null.
     */
    override fun toString(): String {
        return "ActivityMedalConfigEntity(data=$data, msg='$msg', result=$result)"
    }
}
