/*
 * Holds the seat-list response: a result code, a message and optional data.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomSeatListResp(
    var result: Int = -1,
    var msg: String = "",
    var data: DreamerRoomSeatListData? = null
) {
    /**
     * Only result 0 succeeds, so the -1 default counts as failure.
     */
    fun isSuccess(): Boolean {
        return result == 0
    }
}
