package tv.athena.live.heartbeat

import tv.athena.live.api.entity.StartLiveParam
import tv.athena.live.api.log.LiveLog
import tv.athena.live.internal.StartLiveBaseData

/**
 * Heartbeat of a start-live session (made by HeartbeatFactory for its live param): beats every
 * [INTERVAL_MS] while started. No live service transport is in the build, so a beat is only logged.
 */
class StartLiveHeartbeat(
    private val startLiveBaseData: StartLiveBaseData,
    private val liveParam: StartLiveParam
) : AbsHeartbeat() {

    override fun getTag(): String = "StartLiveHeartbeat"

    override fun getIntervalMs(): Long = INTERVAL_MS

    override fun onHeartbeat() {
        LiveLog.biz.info(getTag(), "onHeartbeat liveParam:$liveParam")
    }

    companion object {
        const val INTERVAL_MS = 5000L
    }
}
