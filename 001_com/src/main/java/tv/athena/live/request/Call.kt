/*
 * Extends Broadcast with sending a request, given either a callback for the parsed response or one
 * called at packing and unpacking.
 */
package tv.athena.live.request

import com.google.protobuf.nano.MessageNano
import tv.athena.live.request.callback.PackUnpackCallback
import tv.athena.live.request.callback.PbCallback

interface Call<RSP : MessageNano> : Broadcast<RSP> {

    /**
     * 发起请求
     * @param callback: 回调
     */
    fun enqueue(callback: PbCallback<RSP>? = null)

    /**
     * @param callback: 回调*/
    fun enqueue(callback: PackUnpackCallback? = null)
}
