package com.yy.mobile.dreamer.browsetask

import androidx.annotation.Keep

/**
 * Response of the welfare-task count-down calls: result code, message and the task progress.
 */
@Keep
data class WelfareTaskProgressReps(
    val result: Int,
    val msg: String = "",
    val data: WelfareTaskProgress? = null
)
