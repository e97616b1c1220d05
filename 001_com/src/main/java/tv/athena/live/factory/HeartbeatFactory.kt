/*
 * Picks a heartbeat implementation from the runtime type of the live parameter and hands the same
 * base data and parameter to its constructor.
 */
package tv.athena.live.factory

import tv.athena.live.api.entity.AbsLiveParam
import tv.athena.live.api.entity.LinkMicParam
import tv.athena.live.api.entity.StartLiveParam
import tv.athena.live.heartbeat.AbsHeartbeat
import tv.athena.live.heartbeat.LinkMicHeartbeat
import tv.athena.live.heartbeat.LunMicHeartbeat
import tv.athena.live.heartbeat.StartLiveHeartbeat
import tv.athena.live.internal.StartLiveBaseData

/**
 * The constructor is private, so heartbeats are built only through the companion's
 * createHeartbeat.
 */
class HeartbeatFactory private constructor() {
    companion object {
        fun createHeartbeat(startLiveBaseData: StartLiveBaseData, liveParam: AbsLiveParam): AbsHeartbeat {
            // LinkMicParam is tested before StartLiveParam, so a parameter that is both gets a
            // LinkMicHeartbeat. Any other AbsLiveParam subtype falls through to LunMicHeartbeat.
            return when (liveParam) {
                is LinkMicParam -> {
                    LinkMicHeartbeat(startLiveBaseData, liveParam)
                }

                is StartLiveParam -> {
                    StartLiveHeartbeat(startLiveBaseData, liveParam)
                }

                else -> {
                    LunMicHeartbeat(startLiveBaseData, liveParam)
                }
            }
        }
    }
}
