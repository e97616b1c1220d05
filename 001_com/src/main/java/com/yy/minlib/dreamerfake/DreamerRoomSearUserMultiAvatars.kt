/*
 * Holds four logo strings, told apart by the number in each field name, all empty by default.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomSearUserMultiAvatars(
    var hd_logo_60: String = "",
    var hd_logo_100: String = "",
    var hd_logo_144: String = "",
    var hd_logo_640: String = ""
)
