package tv.athena.live.api.entity

import androidx.annotation.Keep

/**
 * 首页条目播放器参数
 *
 * @param streamInfoJsonStr 直播流信息
 */
@Keep
data class HomePageItemPlayerParams(
    val streamInfoJsonStr: String?,
    val isP2p: Int,
    val myUid: Long,
    val ssid: String,
    val preferGear: Int = 1,
    val acceptOtherQuality: Boolean = false,
    val acceptStrategy: AcceptStrategy? = AcceptStrategy.ACCEPT_LOWER_QUALITY,
    val sid: String? = null,
    val listenChannelStream: Boolean = false
)
