package com.yy.mobile.dreamer.skillroom

import androidx.annotation.Keep

/**
 * Only result is required; msg defaults to empty and data to null when omitted.
 */
@Keep
data class BatchQuerySkillRoomRsp(
    val result: Int,
    val msg: String = "",
    val data: ChannelDataRsp? = null)
