package tv.athena.live.streamaudience.audience.play.playermessage

/**
 * Payloads of player messages passed to the QoS handler.
 */
class PlayerMessageObj {
    class FpsInfo
    class VideoDecoderInfo
    class BitRateInfo
    class VideoSizeInfo
    class FirstFrameSeeInfo
}
