package com.yy.mobile.dreamer.skillroom

import androidx.annotation.Keep

/**
 * msg defaults to empty and data to null when omitted. result has a default too (0, what Gson
 * reads for a missing one), so Gson builds it through the no-argument constructor and keeps them.
 */
@Keep
data class BatchQuerySkillRoomRsp(
    val result: Int = 0,
    val msg: String = "",
    val data: ChannelDataRsp? = null)
