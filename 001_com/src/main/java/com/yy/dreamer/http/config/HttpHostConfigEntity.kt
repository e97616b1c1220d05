/*
 * Parsed host-list config. The defaults, isOpen 0 and a null list, let every host pass.
 */
package com.yy.dreamer.http.config

import androidx.annotation.Keep

@Keep
data class HttpHostConfigEntity(
    val isOpen: Int = 0,
    val hostList: List<String>? = null

)
