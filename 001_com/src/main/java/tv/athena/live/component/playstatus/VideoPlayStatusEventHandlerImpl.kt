/*
 * Keeps two duplicate-free handler lists, one for QoS events and one for stream events. Add and
 * remove change the lists, and the getters hand out the backing lists for callers to iterate.
 */
package tv.athena.live.component.playstatus

import java.util.concurrent.CopyOnWriteArrayList
import tv.athena.live.streamaudience.ILivePlayer

/**
 * Business QoS and stream handlers that the player's event handlers fan out to.
 */
class VideoPlayStatusEventHandlerImpl {
    /**
     * CopyOnWriteArrayList lets handlers be added or removed while another thread iterates,
     * because each iteration sees a snapshot.
     */
    private val qosEventHandlers = CopyOnWriteArrayList<ILivePlayer.QosEventHandler>()
    private val streamEventHandlers = CopyOnWriteArrayList<ILivePlayer.StreamEventHandler>()

    fun addQosEventHandler(handler: ILivePlayer.QosEventHandler) {
        // addIfAbsent keeps a handler added twice as one entry, so a single remove clears it.
        qosEventHandlers.addIfAbsent(handler)
    }

    fun removeQosEventHandler(handler: ILivePlayer.QosEventHandler) {
        qosEventHandlers.remove(handler)
    }

    fun addStreamEventHandler(handler: ILivePlayer.StreamEventHandler) {
        streamEventHandlers.addIfAbsent(handler)
    }

    fun removeStreamEventHandler(handler: ILivePlayer.StreamEventHandler) {
        streamEventHandlers.remove(handler)
    }

    /**
     * Returns the backing list typed as a read-only List; an iteration already running does not
     * see later adds or removes.
     */
    fun getQosEventHandlers(): List<ILivePlayer.QosEventHandler> = qosEventHandlers

    fun getStreamEventHandlers(): List<ILivePlayer.StreamEventHandler> = streamEventHandlers
}
