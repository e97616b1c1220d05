/*
 * Wraps a status, a message, counts and the anchor list; the list is empty when the constructor
 * gets none.
 */
package com.yy.dreamer.sub.entity

import androidx.annotation.Keep

@Keep
data class AnchorSubsriberRsp(
    var status: Int,
    var msg: String,
    var total: Int,
    var onlineCount: Int,
    var list: MutableList<AnchorSubsriber> = mutableListOf()
)
