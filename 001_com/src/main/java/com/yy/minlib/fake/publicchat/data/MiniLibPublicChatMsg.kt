/*
 * Holds one public chat message: topSid, subSid, uid, timestamp, message detail and integer type.
 */
package com.yy.minlib.fake.publicchat.data

import androidx.annotation.Keep

@Keep
data class MiniLibPublicChatMsg(
    val topSid:Long,
    val subSid:Long,
    val uid:Long,
    val timestamp:Long,
    val msg_detail:ChatMsgDetail,//发送上来或保存的信息
    val type:Int = 0,//消息类型，0表示为普通消息
)
