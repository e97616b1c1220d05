package liveplayer

import tv.athena.live.api.video.IVideoApi
import tv.athena.live.streamaudience.ILivePlayer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The room's live player: its video API (set by whoever creates the player) and the QoS
 * listeners that the player reports to.
 */
object LivePlayerHolder {

    lateinit var videoApi: IVideoApi

    val qosEventHandlers: MutableList<ILivePlayer.QosEventListener> = CopyOnWriteArrayList()

    fun addQosEventHandler(handler: ILivePlayer.QosEventListener) {
        if (!qosEventHandlers.contains(handler)) {
            qosEventHandlers.add(handler)
        }
    }

    fun removeQosEventHandler(handler: ILivePlayer.QosEventListener) {
        qosEventHandlers.remove(handler)
    }
}
