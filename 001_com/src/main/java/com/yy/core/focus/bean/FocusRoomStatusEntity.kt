/*
 * Holds the follow state from a room query, to be compared against the companion's two constants.
 */
package com.yy.core.focus.bean

import androidx.annotation.Keep

/**
 * 查询关注房间状态。
 *
 * @param followState 1已关注，2未关注
 */
@Keep
data class FocusRoomStatusEntity(val followState: Int) {
    companion object {
        const val STATE_FOCUS = 1
        const val STATE_UNFOCUS = 2
    }
}
