package com.yy.dreamer.events

import androidx.annotation.Keep

/**
 * 描述：游戏社区页发布入口显示埋点
 */
@Keep
data class CommunityGamePublishEntryShowEventArgs(
    val tagId: Int
)
