/*
 * Fluent setters that fill a ResultData in place and return the same object. Errors default to
 * code 1, while successes use code 0.
 */
package com.yy.dreamer.webview.jsapimodule

import com.yy.common.javascript.ResultData
import com.yy.mobile.util.json.JsonParser

fun ResultData.setError(message: String, code: Int = 1): ResultData {
    this.code = code
    this.msg = message
    return this
}

fun ResultData.setErrorFromThrowable(throwable: Throwable, code: Int = 1): ResultData {
    this.code = code
    this.msg = throwable.message
    return this
}

fun ResultData.setSuccess(): ResultData {
    this.code = 0
    this.msg = "success"
    this.data = ""
    return this
}

fun ResultData.setSuccessData(data: Any): ResultData {
    this.code = 0
    this.msg = "success"
    this.data = data
    return this
}

fun ResultData.setSuccessDataMessage(data: Any, message: String): ResultData {
    this.code = 0
    this.data = data
    this.msg = message
    return this
}

/**
 * Backslashes are doubled before quotes are escaped, so the backslash added for a ' is not doubled
 * again. The result is wrapped in single quotes for use as a JS string literal.
 */
fun ResultData.toJsCallback(): String {
    return "'${JsonParser.toJson(this).replace("\\", "\\\\").replace("'", "\\'")}'"
}
