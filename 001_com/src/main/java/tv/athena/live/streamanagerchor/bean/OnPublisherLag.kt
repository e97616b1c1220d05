package tv.athena.live.streamanagerchor.bean

import androidx.annotation.Keep

/**
 * 主播发布流质量判断
 * lag：表示是否卡顿
 * uid：主播uid
 */
@Keep
data class OnPublisherLag(val lag: Boolean, val uid: String)
