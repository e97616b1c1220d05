package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

/**
 * One recommended user: card style, the room the user is in (sid/ssid, 0 when in none), and what
 * the card shows. Two items are the same when all fields are equal.
 */
@Keep
data class UserRecomonItem(
    val uid: Long = 0,
    val nick: String = "",
    val avatar: String = "",
    val style: Int = 0,
    val sid: Long = 0,
    val ssid: Long = 0,
    val distance: String = "",
    val videoUrl: String = ""
)
