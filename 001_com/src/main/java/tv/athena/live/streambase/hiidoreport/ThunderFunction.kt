package tv.athena.live.streambase.hiidoreport

/**
 * RTC calls and live-session steps whose timing ThunderReportUtil measures.
 */
abstract class ThunderFunction {
    object JoinRoom : ThunderFunction()
    object StartLocalAudio : ThunderFunction()
    object StartLocalVideo : ThunderFunction()
    object StopLocalVideo : ThunderFunction()
    object ThunderPlay : ThunderFunction()
    object JoinYLK : ThunderFunction()
    object LeaveYLK : ThunderFunction()

    /**
     * The remote video of [uid] was turned on (stop = false); [fromFastJson] tells whether its
     * stream info came from the fast-json preload.
     */
    data class CallStopRemoteVideoStreamByFalse(val uid: String, val fromFastJson: Boolean) : ThunderFunction()

    /**
     * The remote video of [uid] was turned off.
     */
    data class CallStopRemoteVideoStreamByTrue(val uid: String) : ThunderFunction()

    /**
     * The remote video of [uid] was given a render seat; seat -1 removes it.
     */
    data class CallSetRemoteVideoCanvas(val uid: String, val seatIndex: Int) : ThunderFunction()

    override fun toString(): String = javaClass.simpleName
}
