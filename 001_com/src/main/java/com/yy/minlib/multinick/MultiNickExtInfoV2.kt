/*
 * Keep-annotated holder of host names and nested per-user string maps.
 */
package com.yy.minlib.multinick

import androidx.annotation.Keep

@Keep
data class MultiNickExtInfoV2(
    val hosts: MutableMap<Int, String?>? = null,
    var users: Map<Long, Map<String, Map<String, String>>?>? = null,
)
