package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

/**
 * One recommended user: card style, the room the user is in (sid/ssid, 0 when in none), and what
 * the card shows. Two items are the same user when their uids are equal, whatever else changed
 * between the pages that carried them (the distance, the room).
 */
@Keep
data class UserRecomonItem(
    val uid: Long = 0,
    val nick: String = "",
    val style: Int = 0,
    val sid: Long = 0,
    val ssid: Long = 0,
    val distance: String = "",
    val videoUrl: String = ""
) {
    override fun equals(other: Any?): Boolean = other is UserRecomonItem && other.uid == uid

    override fun hashCode(): Int = uid.hashCode()
}
