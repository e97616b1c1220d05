/*
 * Holds the kit's event-side data types and declares no handler methods of its own. Each nested
 * class is a mutable holder whose fields start at 0, 0L, 0.0, 0f, false or null and keep that
 * value until assigned, so a zero read back can also mean never filled. RoomStatus has no fields
 * at all.
 */
package tv.athena.live.thunderapi

/**
 * RTC engine events as the live kit passes them on; the nested classes are the kit's copies of
 * the engine's statistics (filled by AthConverter).
 */
abstract class AthThunderEventHandler {

    /**
     * Room state reported when leaving a room.
     */
    class RoomStatus

    /**
     * Carries a single field, temp, unlike the eighteen-field RoomStats in AthThunderNotification.
     */
    class RoomStats {
        var temp: Int = 0
    }

    /**
     * One volume reading, keyed by the uid string and stamped with pts.
     */
    class AudioVolumeInfo {
        var pts: Long = 0L
        var uid: String? = null
        var volume: Int = 0
    }

    /**
     * Keeps the sent, target, encoder-output and configured values side by side, so a caller can
     * compare what was asked for with what went out.
     */
    class LocalVideoStats {
        var sentBitrate: Int = 0
        var sentFrameRate: Int = 0
        var renderOutputFrameRate: Int = 0
        var targetBitRate: Int = 0
        var targetFrameRate: Int = 0
        var qualityAdaptIndication: Int = 0
        var encoderOutputFrameRate: Int = 0
        var encodedBitrate: Int = 0
        var encodedFrameWidth: Int = 0
        var encodedFrameHeight: Int = 0
        var encodedFrameCount: Int = 0
        var encodedType: Int = 0
        var codecType: Int = 0
        var configBitRate: Int = 0
        var configFrameRate: Int = 0
        var configWidth: Int = 0
        var configHeight: Int = 0
    }

    /**
     * enableVad is the only non-numeric field.
     */
    class LocalAudioStats {
        var encodedBitrate: Int = 0
        var numChannels: Int = 0
        var sendSampleRate: Int = 0
        var sendBitrate: Int = 0
        var enableVad: Boolean = false
    }

    /**
     * Figures for one received video stream: delay, size, bitrate, frame rates, loss and freezes.
     */
    class RemoteVideoStats {
        var delay: Int = 0
        var width: Int = 0
        var height: Int = 0
        var receivedBitrate: Int = 0
        var decoderOutputFrameRate: Int = 0
        var rendererOutputFrameRate: Int = 0
        var packetLossRate: Int = 0
        var rxStreamType: Int = 0
        var totalFrozenTime: Int = 0
        var frozenRate: Int = 0
        var codecType: Int = 0
        var decodedType: Int = 0
    }

    /**
     * Delay appears split into networkTransportDelay and jitterBufferDelay as well as totalDelay.
     */
    class RemoteAudioStats {
        var quality: Int = 0
        var networkTransportDelay: Int = 0
        var jitterBufferDelay: Int = 0
        var totalDelay: Int = 0
        var frameLossRate: Int = 0
        var numChannels: Int = 0
        var receivedSampleRate: Int = 0
        var receivedBitrate: Int = 0
        var totalFrozenTime: Int = 0
        var frozenRate: Int = 0
    }

    /**
     * CPU and memory usage, held as Double rather than Int.
     */
    class DeviceStats {
        var cpuTotalUsage: Double = 0.0
        var cpuAppUsage: Double = 0.0
        var memoryAppUsage: Double = 0.0
        var memoryTotalUsage: Double = 0.0
    }

    /**
     * One uid's share in an audio mix.
     */
    class MixAudioInfo {
        var uid: String? = null
        var volume: Int = 0
    }

    /**
     * Places one uid's video in a mix: the crop fields select a region of the source and the
     * layout fields position it in the output, with zOrder and alpha for stacking.
     */
    class MixVideoInfo {
        var uid: String? = null
        var width: Int = 0
        var height: Int = 0
        var cropX: Int = 0
        var cropY: Int = 0
        var cropW: Int = 0
        var cropH: Int = 0
        var layoutX: Int = 0
        var layoutY: Int = 0
        var layoutW: Int = 0
        var layoutH: Int = 0
        var zOrder: Int = 0
        var alpha: Float = 0f
    }
}
