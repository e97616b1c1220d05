/*
 * Extends the base room info with game type, template id and two class tags.
 */
package com.yy.mobile.base

import core.BaseRoomInfo

interface RoomTemplateInfo : BaseRoomInfo {
    fun getGameType(): Int

    fun getTemplateId(): String

    fun getRoomClassTag(): Int

    fun getSubRoomClassTag(): Int
}
