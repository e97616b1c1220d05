package tv.athena.live.room.api

/**
 * A started room engine: its heartbeat and network providers (null while stopped).
 */
interface IEngine {
    fun getHeartBeatProvider(): IHeartbeatProvider?

    fun getNetworkProvider(): INetworkProvider?
}
