/*
 * Immutable room id, vid and live id of a channel, with a toString that lists all three.
 */
package com.yy.minlib.channel.auth

data class ClientRoomInfo(
    val roomId: String,
    val vid: String,
    val liveId: String
) {
    override fun toString(): String {
        return "ClientRoomInfo {" +
                "roomId: $roomId, " +
                "vid: $vid, " +
                "liveId: $liveId" +
                "}"
    }
}
