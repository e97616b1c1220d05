/*
 * Holds a room's first user, with defaults for every field.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerBasicRoomFirstUser(
    var uid: Long = 0L,
    var nick: String = "",
    var avatar: String = "",
    var avatarIndex: Int = -1
)
