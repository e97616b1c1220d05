/*
 * Keeps live subscriptions in a concurrent map under string keys built from each broadcast;
 * NewCallAdapter adds an entry when it subscribes and removes it when it unsubscribes.
 */
package tv.athena.live.request.internal

import java.util.concurrent.ConcurrentHashMap
import tv.athena.live.streambase.services.base.Broadcast

/**
 * 保存着所有现存的通知
 */
internal object BroadcastStorage {
    private val broadcasts = ConcurrentHashMap<String, Broadcast>()

    fun removeBroadcast(key: String): Broadcast? {
        return broadcasts.remove(key)
    }

    fun getBroadcasts(): Map<String, Broadcast> {
        // Returns the live map itself, not a copy, so callers see later additions and removals.
        return broadcasts
    }

    fun addBroadcast(broadcast: Broadcast): String {
        val key = buildKey(broadcast)
        broadcasts[key] = broadcast
        return key
    }

    private fun buildKey(broadcast: Broadcast): String {
        // The hash code separates broadcasts with equal types and service; for example max 0,
        // service "svc" and min 0 give "0:svc:0:" followed by the hash.
        return "${broadcast.getMaxType()}:${broadcast.getServiceName()}:${broadcast.getMinType()}:${broadcast.hashCode()}"
    }
}
