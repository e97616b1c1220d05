package tv.athena.live.room.provider

import tv.athena.live.base.arch.ISimpleLifecycle
import tv.athena.live.room.api.INetworkProvider

/**
 * Network part of the room engine; it holds nothing of its own yet, so init and release only
 * mark its state.
 */
internal class NetworkProvider : ISimpleLifecycle, INetworkProvider {
    @Volatile
    var isActive = false
        private set

    override fun onInit() {
        isActive = true
    }

    override fun onRelease() {
        isActive = false
    }
}
