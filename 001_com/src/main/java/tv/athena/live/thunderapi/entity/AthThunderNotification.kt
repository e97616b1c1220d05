/*
 * Holds only the nested RoomStats. It is an immutable value of eighteen Int fields, all set once
 * through the constructor.
 */
package tv.athena.live.thunderapi.entity

/**
 * RTC notifications as the live kit passes them on.
 */
class AthThunderNotification {
    /**
     * The arguments are positional, so callers must pass the eighteen Ints in the declared order.
     */
    class RoomStats(
        val totalDuration: Int,
        val txBitrate: Int,
        val rxBitrate: Int,
        val txBytes: Int,
        val rxBytes: Int,
        val txAudioBytes: Int,
        val rxAudioBytes: Int,
        val txVideoBytes: Int,
        val rxVideoBytes: Int,
        val txAudioBitrate: Int,
        val rxAudioBitrate: Int,
        val txVideoBitrate: Int,
        val rxVideoBitrate: Int,
        val lastmileDelay: Int,
        val txPacketLossRate: Int,
        val rxPacketLossRate: Int,
        val serverIpType: Int,
        val localIpStack: Int
    )
}
