/*
 * Creates a heartbeat provider and a network provider when the engine starts, and releases and
 * drops both when it stops, so the getters return null before start and after stop.
 */
package tv.athena.live.room

import tv.athena.live.room.api.IHeartbeatProvider
import tv.athena.live.room.api.INetworkProvider
import tv.athena.live.room.provider.HeartbeatProvider
import tv.athena.live.room.provider.NetworkProvider

class AthEngineImpl : AthEngine() {

    private var heartbeatProvider: HeartbeatProvider? = null

    private var networkProvider: NetworkProvider? = null

    override fun onStart() {
        heartbeatProvider = HeartbeatProvider()
        heartbeatProvider?.onInit()

        networkProvider = NetworkProvider()
        networkProvider?.onInit()
    }

    override fun onStop() {
        // Each provider is released before its field is nulled, in the same order the providers
        // were created.
        heartbeatProvider?.onRelease()
        heartbeatProvider = null

        networkProvider?.onRelease()
        networkProvider = null
    }

    override fun getHeartBeatProvider(): IHeartbeatProvider? {
        return heartbeatProvider
    }

    override fun getNetworkProvider(): INetworkProvider? {
        return networkProvider
    }

}
