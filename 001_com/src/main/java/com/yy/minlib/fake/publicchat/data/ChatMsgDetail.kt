package com.yy.minlib.fake.publicchat.data

import androidx.annotation.Keep

/**
 * The content of a public-chat message: its text and the sender's medals.
 */
@Keep
data class ChatMsgDetail(
    val text: String,
    val medals: List<MobMedalRes>? = null
)
