/*
 * Base class holding a request's payload, retry range, timeout, response class and retry strategy.
 * Subclasses call enqueue here first so that it validates the request before they send it, while
 * subscribe and unsubscribe do nothing unless overridden.
 */
package tv.athena.live.request.internal

import com.google.protobuf.nano.MessageNano
import tv.athena.live.request.Call
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.PbCallback

internal abstract class AbsCall<RSP : MessageNano> : Call<RSP> {
    var request: MessageNano? = null

    var retryRange: LongArray? = null

    var timeout: Long = 0L

    var responseClazz: Class<RSP>? = null

    var retryStrategy: Int = 1

    override fun enqueue(callback: PbCallback<RSP>?) {
        // Throws before any sending when the request or response class is missing, so a subclass
        // that calls super first can use !! on both afterwards.
        if (this.request == null) throw NullPointerException("req must not be null.")
        if (this.responseClazz == null) throw NullPointerException("api方法的返回值必须要有泛型类型，如Call<xxx>")
    }

    /**
     * @param callback:定义广播回调
     */
    override fun subscribe(callback: BroadcastCallback<RSP>?): String {
        // The base version registers nothing for the callback.
        return ""
    }

    override fun unsubscribe(key: String) {
    }

    companion object {
        const val FLAG_ONE = 1
        const val FLAG_TWO = 2
        const val FLAG_FOUR = 4
        val defaultRetryRange = intArrayOf(10000, 10000, 10000)
        /**
         * 超时默认5000
         */
        const val DEFAULT_TIMEOUT = 5000L
    }
}
