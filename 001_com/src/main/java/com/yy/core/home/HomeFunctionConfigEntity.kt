/*
 * Wraps a nullable ConfigEntity list and a message; result defaults to -1.
 */
package com.yy.core.home

import androidx.annotation.Keep

@Keep
data class HomeFunctionConfigEntity(
    var data: List<ConfigEntity>?,
    var msg: String?,
    var result: Int = -1
)
