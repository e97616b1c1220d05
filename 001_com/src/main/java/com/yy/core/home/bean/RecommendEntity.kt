package com.yy.core.home.bean

import androidx.annotation.Keep

/**
 * The recommendation reply of one home tab.
 */
@Keep
data class RecommendEntity(
    val result: Int = 0,
    val msg: String? = null,
    val data: List<RecommendItem>? = null
)
