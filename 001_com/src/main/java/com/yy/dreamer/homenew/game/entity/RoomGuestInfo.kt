package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

/**
 * 麦上成员
 */
@Keep
data class RoomGuestInfo(
  var uid: Long = 0L,
  var avatar: String = ""
)
