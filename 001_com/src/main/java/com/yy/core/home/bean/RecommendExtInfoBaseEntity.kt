package com.yy.core.home.bean

import androidx.annotation.Keep

/**
 * The ext-info reply; interval is the refresh interval the server asks for.
 */
@Keep
data class RecommendExtInfoBaseEntity(
    val result: Int = 0,
    val msg: String? = null,
    val interval: Int = 0,
    val data: List<RecommendExtInfoEntity>? = null
)
