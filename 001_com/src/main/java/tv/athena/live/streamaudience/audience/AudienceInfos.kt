package tv.athena.live.streamaudience.audience

/**
 * Event payloads a viewer's player and the audience engine report to business listeners.
 */
class AudienceInfos {
    class SwitchModeInfo
    class RemoteAudioStats
    class AudioRenderVolumeInfo
    class RemoteVideoStateChangeInfo
    class NetLinkInfo
    class ChannelAudioStateInfo
    class CdnPlayNoFastPlayInfo
    class ThunderNetworkQualityInfo
    class VideoViewLossNotifyInfo
    class FlvHttpStatusInfo
    class AudioStreamStatusInfo
    class SwitchUrlResult
    class LiveStreamSeiInfo
    class LiveLayoutSeiInfo
    class VideoFpsInfo
    class VideoBitrateInfo
    class FirstFrameInfo
    class VideoDecoderInfo

    /**
     * Decoded picture size of the played stream.
     */
    class VideoSizeInfo(val width: Int, val height: Int) {
        override fun toString(): String = "VideoSizeInfo(width=$width, height=$height)"
    }
}
