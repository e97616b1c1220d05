/*
 * Holds one announcement broadcast entry, with ids, play count and duration, jump data and a
 * comment; isDefault defaults to false, and only DefaultAnnounceBean sets it true.
 */
package com.yy.core.announcebro.bean

import androidx.annotation.Keep

@Keep
data class AnnounceBroBean(
    val broadcastId: Int = 0,
    val businessId: Int? = null,
    val broadcastType: Int? = null,
    val broadcastScen: Int? = null,
    var broadcastPlayNum: Int = 0,
    val broadcastPlayDuration: Int = 0,

    var jumpType: Int? = null,

    var createDate: String? = null,

    var jumpAction: String? = null,

    var broadcastComment: BroadcastComment? = null,

    var isDefault: Boolean = false
)
