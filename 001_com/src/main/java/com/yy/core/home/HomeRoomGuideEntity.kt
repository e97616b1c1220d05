/*
 * Kept data holder for a home room guide card, carrying profile text, age, gender, uid, room ids,
 * template, entry type, exposure count and location, every field nullable.
 */
package com.yy.core.home

import androidx.annotation.Keep

@Keep
data class HomeRoomGuideEntity(
  var label: String?,
  var intro: String?,
  var nick: String?,
  var constellation: String?,
  var avatar: String?,
  var age: Int?,
  var gender: Int?,
  var uid: Long?,
  var sid: Long?,
  var ssid: Long?,
  var templateId: Int?,
  var exposureTimes: Long?,
  var gameId: Long? = 0,
  var enterType: Int?,
  var location: String? = null,
  var userNick: String? = null
) {

  /**
   * The text leaves out templateId, enterType and userNick, so logs built from it won't show them.
   */
  override fun toString(): String {
    return "HomeRoomGuideEntity(label=$label, intro=$intro, nick=$nick, constellation=$constellation, avatar=$avatar, age=$age, gender=$gender, uid=$uid, sid=$sid, ssid=$ssid, exposureTimes=$exposureTimes, gameId=$gameId, location=$location)"
  }
}
