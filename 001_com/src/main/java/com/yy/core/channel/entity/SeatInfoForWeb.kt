/*
 * Describes one seat for web pages: the seated user's uid, nickname and avatar, plus seatNick and
 * seat order.
 */
package com.yy.core.channel.entity

import androidx.annotation.Keep

@Keep
data class SeatInfoForWeb(
        /** 座位用户[uid] */
        val uid: Long,
        /** 座位用户[nick] */
        val nick: String,
        /** 座位用户[avatar] */
        val avatar: String,

        /** 坑位[nick] */
        val seatNick: String,
        /** 坑位顺序 */
        val seatOrder: Int)
