package com.yy.core.home.bean

import androidx.annotation.Keep

/**
 * Asks the ext info of the room sid/ssid.
 */
@Keep
data class RecommendExtInfoRequestParamEntity(
    val sid: Long,
    val ssid: Long
)
