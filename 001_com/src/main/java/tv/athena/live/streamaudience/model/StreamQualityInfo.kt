package tv.athena.live.streamaudience.model

/**
 * Stream quality payloads of the QoS listener.
 */
class StreamQualityInfo {
    class VideoEncodeInfo
    class CodeRateListInfo
    class CodeRateChangeInfo
}
