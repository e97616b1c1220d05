/*
 * Holds a result for web pages: an error code, a message and a list of seats.
 */
package com.yy.core.channel.entity

import androidx.annotation.Keep

@Keep
data class ResultForWeb(
        /** 错误码 */
        val code: Int,
        /** 错误信息 */
        val msg: String,
        /** 成功时的内容 */
        val data: List<SeatInfoForWeb>)
