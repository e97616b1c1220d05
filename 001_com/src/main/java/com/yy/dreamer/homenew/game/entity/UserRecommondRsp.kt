package com.yy.dreamer.homenew.game.entity

import androidx.annotation.Keep

/**
 * One page of recommended (or nearby) users; hasMore is null when the server leaves it out.
 */
@Keep
data class UserRecommondRsp(
    val data: List<UserRecomonItem> = emptyList(),
    val hasMore: Boolean? = null
)
