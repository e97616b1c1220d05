/*
 * Pairs a tab id with optional filters, each key mapping to a list of values.
 */
package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

@Keep
data class GreatGodRecommendReq(
        var tabId:Int,
        var filters: Map<String,List<String>>?
)
