package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

/**
 * 用户视角的房间classType判断：
 *
 * 如果subRoomTypeInfo为空，则访问roomClass字段获取classType
 * 否则，访问subRoomTypeInfo.roomClass获取classType
 */
@DontProguardClass
data class DreamerRoomTagData(
    var roomClass: Int = -1,
    var roomIcon: String = "",
    var subRoomTypeInfo: DreamerRoomTagData? = null,
    var layoutConfig: String = ""
)
