// Stand-in for the live kit's signalling service (tv.athena.live.streambase.services; its server can't be
// reached here). A protobuf request goes to the installed transport as (service, method, bytes) on one worker
// thread; the answer bytes go to the caller and the pushes that came with them to the subscribers of that
// service message. Without a transport a request fails with code -1.
package tv.athena.live.streambase.services

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object ServiceChannel {

    /** What the server sent back: the answer and the pushes as (service, message name, bytes). */
    class Reply(val body: ByteArray, val pushes: List<Triple<String, String, ByteArray>>)

    @JvmStatic
    @Volatile
    var transport: ((service: String, func: String, body: ByteArray) -> Reply)? = null

    private val worker = Executors.newSingleThreadExecutor { Thread(it, "live-signalling").apply { isDaemon = true } }
    private val subscribers = ConcurrentHashMap<String, Triple<String, String, (ByteArray) -> Unit>>()

    fun send(service: String, func: String, body: ByteArray, onReply: (ByteArray) -> Unit, onFail: (Int, String) -> Unit) {
        worker.execute {
            val channel = transport
            if (channel == null) {
                onFail(-1, "no signalling channel")
                return@execute
            }
            val reply = try {
                channel(service, func, body)
            } catch (e: Exception) {
                onFail(-1, e.toString())
                return@execute
            }
            onReply(reply.body)
            for ((pushService, name, bytes) in reply.pushes) {
                subscribers.values.filter { it.first == pushService && it.second == name }.forEach { it.third(bytes) }
            }
        }
    }

    fun subscribe(key: String, service: String, func: String, onPush: (ByteArray) -> Unit) {
        subscribers[key] = Triple(service, func, onPush)
    }

    fun unsubscribe(key: String) {
        subscribers.remove(key)
    }
}
