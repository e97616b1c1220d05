/*
 * Wraps a request's result code and message with an optional room detail.
 */
package com.yy.minlib.dreamerfake

import com.yy.mobile.util.DontProguardClass

@DontProguardClass
data class DreamerRoomDetailResp(
    var result: Int = -1,
    var msg: String = "",
    var data: DreamerRoomDetailInfo? = null
) {

    /**
     * 是否请求成功
     */
    fun isSuccess(): Boolean {
        // Only a result of exactly 0 counts as success, so the default -1 reads as failed; data
        // may still be null even then.
        return result == 0
    }
}
