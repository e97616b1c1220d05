/*
 * Holds one room's identifiers, classification, layout, seat list and manager details as an
 * immutable value whose equality and copy cover every field.
 */
package com.yy.mobile.dreamer.skillroom

import androidx.annotation.Keep
import com.yy.core.home.bean.UserInSeatInfo

/**
 * Only layoutConfig has a default, so callers pass every other field; seatList may be null, which
 * differs from an empty list.
 */
@Keep
data class SkillRoomInfo(
    val topSid: Long,
    val subSid: Long,
    val roomClass: Int,
    val subRoomClass: Int,
    val game_type: Int,
    val layoutConfig: String = "",
    val roomTypeId: Int,
    val background: String,
    val seatList: List<UserInSeatInfo>?,
    val officialChannel: Boolean,
    val familyId: String,
    val roomId: Long,
    val roomTitle: String,
    val roomCover: String,
    val roomMgr: Boolean,
    val roomMgrName: String,
    val roomMgrLogo: String
)
