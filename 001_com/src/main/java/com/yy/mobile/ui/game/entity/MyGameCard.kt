/*
 * Holds one game card as a mutable, serializable value, pairing the current nickname and
 * screenshots with their last versions, plus a list of option items.
 */
package com.yy.mobile.ui.game.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyGameCard(
        var cardId: Long,
        var icon: String,
        var gameName: String,
        var newCard: Boolean?,
        var lastNickName: String,
        var nickName: String,
        var gameId: Long,
        var recommendCategory: Int,
        var userCardId: Long,
        var detail: String,
        var items: List<OptionItem>,
        /**
         * 审核状态
         */
        var auditStatus: Int,
        var gameScreenshots: List<GameScreenshotStatus>,
        var lastGameScreenshots: List<GameScreenshotStatus>
) : Serializable
