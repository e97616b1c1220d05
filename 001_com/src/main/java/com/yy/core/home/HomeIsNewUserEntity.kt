package com.yy.core.home

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

/**
 * Older form of the is-new-user reply (see HomeIsNewUserEntityNew).
 */
@Keep
data class HomeIsNewUserEntity(
    var data: Int
) : BaseEntity()
