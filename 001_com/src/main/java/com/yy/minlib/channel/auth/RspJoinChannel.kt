/*
 * Gson-mapped response of the join-channel authentication, whose JSON keys differ from the
 * property names; a secondary constructor builds a local error with code -1, zero uid and asid,
 * and a fixed Extension.
 */
package com.yy.minlib.channel.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 进频道业务方登录鉴权返回
 */
@Keep
data class RspJoinChannel(
    /**
     * 响应码
     */
    @SerializedName("res_code")
    val code: Int,
    /**
     * 响应附带消息
     */
    @SerializedName("res_msg")
    val errMsg: String,
    /**
     * 频道所在顶级频道
     */
    @SerializedName("topsid")
    val topSid: Long,
    /**
     * 频道子频道id
     */
    @SerializedName("subsid")
    val subSid: Long,
    /**
     * 用户uid
     */
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("asid")
    val asid: Long,

    /**
     * sdk 相关配置
     */
    @SerializedName("extension")
    val extension: Extension
) {

    // for internal error
    constructor(
        errMsg: String,
        topSid: Long,
        subSid: Long
    ) : this(-1, errMsg, topSid, subSid, 0, 0, Extension("16777217"))

    /**
     * Only code 4 counts as success, so the -1 local errors never pass.
     */
    fun isSuccess(): Boolean = code == 4
}
