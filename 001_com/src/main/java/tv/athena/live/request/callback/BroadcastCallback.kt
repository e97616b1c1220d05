package tv.athena.live.request.callback

import com.google.protobuf.nano.MessageNano
import tv.athena.live.streambase.services.core.Unpack

interface BroadcastCallback<T : MessageNano?> {

    /**
     * @param body  包含rsp对象，匿名函数回调
     */
    fun onBroadcast(body: SuccessBody<T>)

    /**
     * Defaults to false, so implementations only have to provide onBroadcast.
     */
    fun onBroadcastUnpack(unpack: Unpack): Boolean {
        return false
    }
}
