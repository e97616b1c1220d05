/*
 * Holds a method name, which defaults to empty, and an optional msg. Both can be changed.
 */
package com.yy.mobile.util.log

import androidx.annotation.Keep

@Keep
data class MethodList(
    var method: String? = "",
    var msg: String? = null
)
