/*
 * Declares the room data fetches. Each one takes sid, ssid, a nullable template id, the anchor uid
 * and a force-update flag, and answers through a callback typed to its own response class.
 */
package com.yy.minlib.dreamerfake

/**
 * 仅提供以下接口所需数据
 *
 * 房间详情(app)
 * 房间挂件列表信息
 * 麦位列表信息(app)
 * 房间基本信息(YY)(app)
 * 房间标签
 */
class DreamerFakeDataRepo private constructor() {

    companion object {
        private const val TAG = "DreamerFakeDataRepo"

        @JvmStatic
        fun getInstance(): DreamerFakeDataRepo {
            // Each call constructs a new repo, so callers never share one instance through this
            // method.
            return DreamerFakeDataRepo()
        }
    }

    fun fetchBasicRoomInfo(
        sid: Long,
        ssid: Long,
        templateId: String?,
        anchorUid: Long,
        forceUpdate: Boolean,
        respCallback: (resp: DreamerBasicRoomInfoResp) -> Unit
    ) {

    }

    fun fetchRoomDetail(
        sid: Long,
        ssid: Long,
        templateId: String?,
        anchorUid: Long,
        forceUpdate: Boolean,
        respCallback: (resp: DreamerRoomDetailResp) -> Unit
    ) {

    }

    /**
     * The callback gets a DreamerRoomSeatListResp; its data holds the users list, and isSuccess is
     * true only for result 0.
     */
    fun fetchRoomSeatList(
        sid: Long,
        ssid: Long,
        templateId: String?,
        anchorUid: Long,
        forceUpdate: Boolean,
        respCallback: (resp: DreamerRoomSeatListResp) -> Unit
    ) {

    }

    /**
     * The callback gets a DreamerRoomTagResp; callers can ask its isSkillRoom to classify the room
     * from the tag data.
     */
    fun fetchRoomTag(
        sid: Long,
        ssid: Long,
        templateId: String?,
        anchorUid: Long,
        forceUpdate: Boolean,
        respCallback: (resp: DreamerRoomTagResp) -> Unit
    ) {

    }

    fun fetchPendantList(
        sid: Long,
        ssid: Long,
        templateId: String?,
        anchorUid: Long,
        forceUpdate: Boolean,
        respCallback: (resp: DreamerPendantListInfoResp) -> Unit
    ) {

    }

    fun clearCache() {

    }

    fun release() {

    }

}
