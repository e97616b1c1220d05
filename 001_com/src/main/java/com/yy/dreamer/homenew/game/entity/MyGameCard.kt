/*
 * Describes one game card, its owner's nickname and a nullable list of option items.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

@Keep
data class MyGameCard(
    var cardId: Long,
    var icon: String,
    var gameName: String,
    var nickName: String,
    var gameId: Long,
    var recommendCategory: Int,
    var userCardId: Long,
    var items: List<OptionItem>?
)
