/*
 * Holds one subscribed anchor; the list adapter treats the anchor as live when sid and ssid are
 * both positive.
 */
package com.yy.dreamer.sub.entity

import androidx.annotation.Keep

@Keep
data class AnchorSubsriber(
    var uid: Long,
    var avatar: String,
    var nick: String,
    var sid: Long,
    var ssid: Long,
    var psu: Int
)
