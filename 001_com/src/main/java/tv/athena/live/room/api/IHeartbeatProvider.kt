package tv.athena.live.room.api

/**
 * Calls subscribers back every intervalSecond seconds.
 */
interface IHeartbeatProvider {
    fun subscribeHeartbeat(intervalSecond: Int, tickCallback: OnHeartbeatCallback)

    fun unSubscribeHeartbeat(tickCallback: OnHeartbeatCallback)

    /**
     * Restarts the subscriber's interval from now.
     */
    fun resetHeartbeatTime(targetTicker: OnHeartbeatCallback)

    interface OnHeartbeatCallback {
        fun onTick()
    }
}
