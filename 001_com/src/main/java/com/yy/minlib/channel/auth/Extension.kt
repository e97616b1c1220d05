package com.yy.minlib.channel.auth

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * sdk 相关配置 of a join-channel reply (RspJoinChannel.extension).
 */
@Keep
data class Extension(
    @SerializedName("config")
    val config: String
)
