/*
 * Settings holder whose defaults are: disabled, window 100, limitCount 2, ASM flags off and empty
 * tag lists. A default applies to any field left out.
 */
package com.yy.mobile.util.log

import androidx.annotation.Keep

@Keep
data class LogAspectConfig(
    val enable: Boolean = false,
    val window: Long = 100,
    val limitCount: Int = 2,
    val asmLogEnable: Boolean = false,
    val asmLogExecutor: Boolean = false,
    val asmWhiteTagList: List<AsmWhiteTagList> = emptyList(),
    val blackTagList: List<String> = emptyList(),
    val whiteTagList: List<String> = emptyList()
)
