package com.yy.core.home.bean

import androidx.annotation.Keep

/**
 * A user sitting on a mic seat of a room.
 */
@Keep
data class UserInSeatInfo(
    val uid: Long = 0,
    val avatar: String? = null
)
