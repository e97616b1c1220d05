package com.yy.mobile.sdkwrapper.yylive.filter

import androidx.annotation.Keep

/**
 * Entries to filter: yyp as "appId_max_min" ranges, pb as "appId_uri".
 */
@Keep
data class FilterBroConfig(
    val yyp: List<String>? = null,
    val pb: List<String>? = null
)
