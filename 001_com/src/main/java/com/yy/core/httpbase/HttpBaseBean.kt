package com.yy.core.httpbase

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * The common HTTP reply: a result code, a message and the raw data part.
 */
@Keep
open class HttpBaseBean {
    var code: Int = 0
    var message: String? = null
    var data: JsonElement? = null
}
