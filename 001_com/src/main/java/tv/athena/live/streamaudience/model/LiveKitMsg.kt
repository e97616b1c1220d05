package tv.athena.live.streamaudience.model

/**
 * Stream quality payloads of the QoS handler.
 */
class LiveKitMsg {
    class VideoCodeRateChange
    class VideoCodeRateInfo
    class VideoEncodeInfoChange
}
