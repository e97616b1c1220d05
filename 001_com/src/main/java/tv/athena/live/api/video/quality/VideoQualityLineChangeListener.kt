package tv.athena.live.api.video.quality

import tv.athena.live.streamaudience.audience.streamline.YLKLineInfo
import tv.athena.live.streamaudience.model.VideoGearInfo

/**
 * Told the new quality, line, source and line name, with all lines sorted by order; info holds
 * "liveInfo" and "player".
 */
interface VideoQualityLineChangeListener {
    fun onVideoQualityLineChange(
        videoQuality: VideoGearInfo,
        videoLine: Int,
        videoSource: Int,
        sourceName: String,
        allLines: List<YLKLineInfo>,
        info: Map<String, Any>
    )
}
