/*
 * Holds a tag, the all flag and an optional, mutable list of MethodList entries.
 */
package com.yy.mobile.util.log

import androidx.annotation.Keep

@Keep
data class AsmWhiteTagList(
    val tag: String,
    val all: Boolean,
    var methods: MutableList<MethodList>? = null
)
