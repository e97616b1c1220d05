/*
 * Carries one integer data value on top of the fields BaseEntity provides.
 */
package com.yy.core.home

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

@Keep
data class HomeIsNewUserEntityNew(
    var data: Int
) : BaseEntity() {
    /**
     * Appends BaseEntity's own toString output so logs show both levels.
     */
    override fun toString(): String {
        return "HomeIsNewUserEntityNew(data=$data) ${super.toString()}"
    }
}
