/*
 * Holds one page of online channel users, with a more-pages flag, the query, nick extension text
 * and optional medals.
 */
package com.yy.core.room.play

import androidx.annotation.Keep
import com.yy.mobile.dreamer.medalconfig.bean.UserMedal

/**
 * useNewMedal defaults to 0 when a caller omits it.
 */
@Keep
data class ListOnlineUserResp(
    val hasMore: Boolean, val query: String?, val userInfoList: List<ChannelIUserInfoV2>,
    val nickExt: String,
    val useNewMedal: Int = 0,
    val userMedal: List<UserMedal>?,
) {
    override fun toString(): String {
        return "ListOnlineUserResp(hasMore=$hasMore, query=$query, userInfoList=$userInfoList, nickExt='$nickExt', useNewMedal=$useNewMedal, userMedal=$userMedal)"
    }
}
