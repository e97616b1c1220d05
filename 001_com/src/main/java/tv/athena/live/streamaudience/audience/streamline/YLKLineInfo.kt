/*
 * Pairs a YLKLine with its nullable list of VideoGearInfo entries.
 */
package tv.athena.live.streamaudience.audience.streamline

import tv.athena.live.streamaudience.model.VideoGearInfo

data class YLKLineInfo(
	val line: YLKLine,
	val qualityList: List<VideoGearInfo>?
)
