/*
 * Holds four fixed VideoGearInfo presets, gears 1 through 4 with their Chinese labels, shared as
 * viewer video quality defaults.
 */
package tv.athena.live.api.entity

import androidx.annotation.Keep
import tv.athena.live.streamaudience.model.VideoGearInfo

@Keep
object ViewerVideoQuality {
    val DEFAULT_STANDARD = VideoGearInfo(1, "标清", 100, 0) // 默认标清
    val DEFAULT_HD = VideoGearInfo(2, "高清", 200, 0) // 默认高清
    val DEFAULT_SUPER = VideoGearInfo(3, "超清", 300, 0) // 默认超清
    val DEFAULT_BLUE_RAY = VideoGearInfo(4, "蓝光", 400, 0) // 蓝光
}
