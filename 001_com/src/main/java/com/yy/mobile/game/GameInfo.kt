/*
 * Holds nullable game ids and a mutable process name, and @Keep keeps it through code shrinking.
 */
package com.yy.mobile.game

import androidx.annotation.Keep

@Keep
data class GameInfo(
    val id: Int?,
    val gameId: Int?,
    var processName: String?
) {

}
