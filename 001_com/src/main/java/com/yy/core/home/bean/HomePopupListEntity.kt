package com.yy.core.home.bean

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

/**
 * The home popup list reply.
 */
@Keep
class HomePopupListEntity : BaseEntity()
