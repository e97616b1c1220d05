/*
 * Identifies a video to start by its id, quality gear, line, source and smooth-start flag, with
 * value equality over all five fields.
 */
package tv.athena.live.api.entity

import androidx.annotation.Keep
import tv.athena.live.api.videoid.AbsVideoId
import tv.athena.live.streamaudience.model.VideoGearInfo

@Keep
data class StartVideoParams(
        val videoId: AbsVideoId,
        var videoQuality: VideoGearInfo,
        var videoLine: Int,//视频接入点
        var videoSource: Int,
        var smoothStart: Boolean = false//是否平滑开播
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so null or another type returns false before the
        // cast.
        if (javaClass != other?.javaClass) return false

        other as StartVideoParams

        // Object fields are compared through their own equals.
        if (videoId != other.videoId) return false
        if (videoQuality != other.videoQuality) return false
        if (videoLine != other.videoLine) return false
        if (videoSource != other.videoSource) return false
        return smoothStart == other.smoothStart
    }

    override fun hashCode(): Int {
        // Folds the same five fields as equals with multiplier 31, so equal instances hash alike.
        var result = videoId.hashCode()
        result = 31 * result + videoQuality.hashCode()
        result = 31 * result + videoLine
        result = 31 * result + videoSource
        result = 31 * result + smoothStart.hashCode()
        return result
    }

    override fun toString(): String {
        return "StartVideoParams(videoId=$videoId, smoothStart=$smoothStart, videoQuality=$videoQuality, videoLine=$videoLine, videoSource=$videoSource)"
    }
}
