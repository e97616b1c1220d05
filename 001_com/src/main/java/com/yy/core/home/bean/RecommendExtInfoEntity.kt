package com.yy.core.home.bean

import androidx.annotation.Keep

/**
 * Ext info of one recommended room: its seats.
 */
@Keep
data class RecommendExtInfoEntity(
    val sid: Long = 0,
    val ssid: Long = 0,
    var users: List<UserInSeatInfo>? = null
)
