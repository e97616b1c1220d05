package com.yy.minlib.dreamerfake

/**
 * The placeholder data of one room (sid, ssid): the last replies fetched for it.
 * DreamerFakeDataManager keeps one per room and releases it when the room is left.
 */
class DreamerFakeData(val sid: Long, val ssid: Long) {

    var basicRoomInfo: DreamerBasicRoomInfoResp? = null
    var roomDetail: DreamerRoomDetailResp? = null
    var seatList: DreamerRoomSeatListResp? = null
    var roomTag: DreamerRoomTagResp? = null

    /**
     * Drops every held reply.
     */
    fun release() {
        basicRoomInfo = null
        roomDetail = null
        seatList = null
        roomTag = null
    }
}
