package tv.athena.live.api.video.quality

import tv.athena.live.streamaudience.model.VideoGearInfo

/**
 * The viewer's current video quality, line and source, and listeners told when they change.
 */
interface IVideoQualityLineEventHandler {
    fun addVideoQualityLineChangeListener(listener: VideoQualityLineChangeListener?)

    fun removeVideoQualityLineChangeListener(listener: VideoQualityLineChangeListener?)

    fun getCurrentVideoLine(): Int

    fun getCurrentVideoSource(): Int

    fun getCurrentVideoQuality(): VideoGearInfo?
}
