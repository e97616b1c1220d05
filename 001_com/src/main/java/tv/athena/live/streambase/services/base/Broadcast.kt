package tv.athena.live.streambase.services.base

/**
 * A subscription to server pushes of one service message: service name and max/min message type.
 */
interface Broadcast {
    fun getMaxType(): Int

    fun getMinType(): Int

    fun getServiceName(): String
}
