package com.yy.core.channel.entity

import androidx.annotation.Keep

//Base64数据填充方式
@Keep
data class Base64ResultForWeb(
        /** 错误码 */
        val code: Int,
        /** 是否使用Base64数据 */
        val useBase64: Boolean,
        /** 错误信息 */
        val msg: String,
        /** 成功时的内容 */
        val data: String
)
