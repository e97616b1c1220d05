/*
 * Wraps a list of game cards in a BaseEntity subclass.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep
import com.yy.core.room.protocol.BaseEntity

/**
 * The card list is non-null, unlike each card's own option items.
 */
@Keep
data class MyGameCardListRsp(
        var data: List<MyGameCard>
) : BaseEntity()
