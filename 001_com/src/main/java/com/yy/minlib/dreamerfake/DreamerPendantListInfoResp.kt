package com.yy.minlib.dreamerfake

import androidx.annotation.Keep

/**
 * 房间挂件列表信息 reply; data is the raw pendant list.
 */
@Keep
data class DreamerPendantListInfoResp(
    var result: Int = -1,
    var msg: String = "",
    var data: List<Map<String, Any?>>? = null
) {
    fun isSuccess(): Boolean = result == 0
}
