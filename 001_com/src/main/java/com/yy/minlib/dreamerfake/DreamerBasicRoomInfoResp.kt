/*
 * Wraps a result code, message and optional room data.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerBasicRoomInfoResp(
    var result: Int = -1,
    var msg: String = "",
    var data: DreamerBasicRoomInfoData? = null
) {
    /**
     * Success means result is exactly 0; the default -1 fails.
     */
    fun isSuccess(): Boolean = result == 0
}
