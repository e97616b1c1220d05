/*
 * Mutable user record with zero or empty defaults; multiAvatars stays null unless an avatar set is
 * supplied.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomSearUserInfo(
    var uid: Long = 0,
    var yyno: Long = 0,
    var nick: String = "",
    var avatar: String = "",
    var gender: Int = 0,
    var multiAvatars: DreamerRoomSearUserMultiAvatars? = null
)
