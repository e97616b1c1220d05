/*
 * Holds one channel user's profile, role, gender, management type, noble and honor icons, and day
 * score as immutable values.
 */
package com.yy.core.room.play

import androidx.annotation.Keep

@Keep
data class ChannelIUserInfoV2(
    val uid: Long,
    val nick: String?,
    val avatar: String?,
    val role: Int,
    val gender: Int,
    val mgrType: Int,
    val ecologyNobleIcon: String?,
    val friendNobleIcon: String?,
    val honorLevelIcon: String?,
    val dayScore: Long
) {

    /**
     * Wraps nullable strings in quotes, so a null nick prints as 'null'.
     */
    override fun toString(): String {
        return "ChannelIUserInfoV2(uid=$uid, nick='$nick', avatar='$avatar', role=$role, gender=$gender, mgrType=$mgrType, ecologyNobleIcon='$ecologyNobleIcon', friendNobleIcon='$friendNobleIcon', honorLevelIcon='$honorLevelIcon', dayScore=$dayScore)"
    }
}
