/*
 * Pairs a result code and an optional message with a nullable list of LiveRoomEntity.
 */
package com.yy.core.home.bean

import androidx.annotation.Keep

@Keep
data class LiveRoomListData(
    val result: Int,
    val msg: String?,
    val data: List<LiveRoomEntity>?
)
