/*
 * Holds a user's uid, nick, avatar, gender and day score as read-only values.
 */
package com.yy.core.room.play

import androidx.annotation.Keep

@Keep
data class TopUserInfo(
        val uid: Long,
        val nick: String?,
        val avatar: String?,
        val gender: Int,
        val dayScore: Long)
