/*
 * Holds one recommended user's profile, rank, price with its unit and comment score.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

/**
 * Both avatar fields default to empty strings, and only the four corner tag fields are nullable.
 */
@Keep
data class GreatGodRecommendItem(
        var uid: Long,
        var avatar: String = "",
        var avatar144: String = "",
        var nick: String,
        var ltTag: String?,
        var rtTag: String?,
        var lbTag: String?,
        var rbTag: String?,
        var rank: String,
        var price: Long,
        var priceUnit: String,
        var commentScore:Float
)
