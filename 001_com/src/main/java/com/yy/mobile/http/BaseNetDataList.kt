package com.yy.mobile.http

/**
 * JSON answer whose data is a list; list is null when data was missing, not an array or empty.
 */
open class BaseNetDataList<T>(
    var code: Int = 0,
    var message: String? = null,
    var data: List<T>? = null
) {
    override fun toString(): String = "BaseNetDataList(code=$code, message=$message, size=${data?.size})"
}
