/*
 * Carries a room's ids, title, images, popularity and style, plus an optional first user.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerBasicRoomInfoData(
    var sid: Long = 0L,
    var asid: Long = 0L,
    var title: String = "",
    var cover: String = "",
    var backgroundUrl: String = "",
    var popularity: Long = 0L,
    var style: Int = 0,
    var firstUser: DreamerBasicRoomFirstUser? = null
)
