package com.yy.dreamer.wra.bean

import androidx.annotation.Keep

/**
 * The server's answer whether a user still has to complete the profile (data.needComplete).
 */
@Keep
class UserInfoCompleteDetailInfo(val code: Int = 0, val msg: String? = null, private val data: Data? = null) {
    fun getData(): Data? = data

    override fun toString(): String = "UserInfoCompleteDetailInfo(code=$code, msg=$msg, data=$data)"
}
