package com.yy.mobile.http

/**
 * JSON answer of the app's HTTP API: {code, message, data}. code 0 is success.
 */
open class BaseNetData<T>(
    var code: Int = 0,
    var message: String? = null,
    var data: T? = null
) {
    override fun toString(): String = "BaseNetData(code=$code, message=$message, data=$data)"
}
