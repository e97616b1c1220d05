package com.yy.mobile.repository

import androidx.annotation.Keep

/**
 * The common HTTP reply with a typed data part; result 0 is success.
 */
@Keep
open class BaseDataEntity<T> {
    var result: Int = 0
    var msg: String? = null
    var data: T? = null

    fun isSuccess() = result == 0
}
