/*
 * Mutable room detail record; every field defaults to zero or an empty string, so a partly filled
 * payload still gives a usable object.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomDetailInfo(
    var roomNo: Long = 0,
    var sid: Long = 0,
    var ssid: Long = 0,
    var title: String = "",
    var cover: String = "",
    var backgroundUrl: String = "",
    var backgroundUrlV2: String = "",
    var popularity: Long = 0
)
