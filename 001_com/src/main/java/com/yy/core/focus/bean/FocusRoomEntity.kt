package com.yy.core.focus.bean

import androidx.annotation.Keep

/**
 * 关注房间实体类
 */
@Keep
data class FocusRoomEntity(
    val popularity: Long?,
    val followId: Long?,
    val roomNo: Long?,
    val sid: Long?,
    val ssid: Long?,
    val title: String?,
    val icon: String?,
    val roomType: Int?,
    val onlineCount: Long?,
    val live: Boolean?,
    var status: Int = 1
)
