package com.yy.dreamer.events

import androidx.annotation.Keep

/**
 * 描述：游戏社区页发布入口点击埋点
 */
@Keep
data class CommunityGamePublishEntryClickEventArgs(
    val tagId: Int
)
