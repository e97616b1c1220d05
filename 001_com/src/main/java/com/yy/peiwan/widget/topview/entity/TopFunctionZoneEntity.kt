package com.yy.peiwan.widget.topview.entity

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

/**
 * The home top function zone reply.
 */
@Keep
data class TopFunctionZoneEntity(
    var data: List<DataItem>? = null
) : BaseEntity()
