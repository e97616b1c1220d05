/*
 * Wraps the nullable list of seat users inside a seat-list response.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomSeatListData(
    var users: List<DreamerRoomSearUserInfo>? = null
)
