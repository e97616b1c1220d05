/*
 * Mutable room record with number, user and channel ids, title, cover, first-creation flag and
 * template.
 */
package com.yy.core.home.bean

data class RoomNoBo(
    var roomNo: Int,//房间号
    var uid: Long,//开播者id
    var sid: Long,//频道id
    var ssid: Long,//子频道id
    var title: String? = "",
    var cover: String? = "",
    var firstCreate: Boolean,//是否是第一次创建的房间
    var templateId: Int
)
