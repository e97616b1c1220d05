/*
 * Describes one live room; every field has a default, and only templateId can be reassigned after
 * construction.
 */
package com.yy.core.home.bean

import androidx.annotation.Keep

@Keep
data class LiveRoomEntity(
    val popularity: Long = 0,
    val followId: Long = 0,
    val roomNo: Long = 0,
    val sid: Long = 0,
    val ssid: Long = 0,
    var templateId: String? = "0",
    val title: String? = "",
    val icon: String? = "",
    val roomType: Int = 0,
    val onlineCount: Long = 0,
    val liveUserId: Long = 0,
    val attributesStatus: String? = ""
)
