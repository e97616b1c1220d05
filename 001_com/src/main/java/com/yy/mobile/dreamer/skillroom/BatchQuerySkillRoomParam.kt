package com.yy.mobile.dreamer.skillroom

import androidx.annotation.Keep

/**
 * One room (top channel sid, sub channel ssid) of a batch skill-room query.
 */
@Keep
data class BatchQuerySkillRoomParam(
    val sid: Long,
    val ssid: Long
)
