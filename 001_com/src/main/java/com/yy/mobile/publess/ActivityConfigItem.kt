package com.yy.mobile.publess

import androidx.annotation.Keep

// 创建数据类
@Keep
data class ActivityConfigItem(
    val activityName: String? = null,
    val maxSize: Int? = null,
    val maxTips: String? = null
)
