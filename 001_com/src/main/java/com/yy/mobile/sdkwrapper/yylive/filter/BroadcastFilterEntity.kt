package com.yy.mobile.sdkwrapper.yylive.filter

import androidx.annotation.Keep

/**
 * 过滤配置
 */
@Keep
data class BroadcastFilterEntity(
    val enable: Boolean,
    val filterLevel: Int,
    /**
     * 过滤开关
     */
    val filterBro: Boolean,
    /**
     * 详细配置
     */
    var filterBroConfig: FilterBroConfig? = null,
    val nonInteractiveGuard: NonInteractiveGuard? = null
)
