/*
 * Declares subscription to pushed responses: subscribe returns a key that must later be passed to
 * unsubscribe.
 */
package tv.athena.live.request

import com.google.protobuf.nano.MessageNano
import tv.athena.live.request.callback.BroadcastCallback

interface Broadcast<RSP : MessageNano> {

    /**
     * 订阅回调
     */
    fun subscribe(callback: BroadcastCallback<RSP>?): String

    /**
     * 如果要取消订阅, 必须记得调用这个接口.
     * @param key: 订阅返回的key
     */
    fun unsubscribe(key: String)
}
