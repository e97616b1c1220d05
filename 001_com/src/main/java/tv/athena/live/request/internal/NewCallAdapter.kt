/*
 * Sends a request to a named service and function over ServiceChannel and parses the reply bytes
 * into a new instance of the response class. enqueue runs the base checks first, serializes the
 * request, and passes a parsed reply or a failure code and message to the PbCallback. subscribe
 * stores a Broadcast to get a key, then registers that key with ServiceChannel so pushed bytes are
 * parsed and handed to onBroadcast. unsubscribe removes the key from both places.
 */
package tv.athena.live.request.internal

import android.util.Log
import com.google.protobuf.nano.MessageNano
import tv.athena.live.request.callback.BroadcastCallback
import tv.athena.live.request.callback.FailureBody
import tv.athena.live.request.callback.PackUnpackCallback
import tv.athena.live.request.callback.PbCallback
import tv.athena.live.request.callback.SuccessBody
import tv.athena.live.streambase.services.ServiceChannel
import tv.athena.live.streambase.services.base.Broadcast

internal class NewCallAdapter<RSP : MessageNano> : AbsCall<RSP>() {

    var funcName: String? = null
    var serverName: String? = null

    var tag: String? = null


    override fun enqueue(callback: PbCallback<RSP>?) {
        Log.i("CallAdapter", "enqueue called, param = $this")
        super.enqueue(callback)
        // Cannot be null here, because super.enqueue has already thrown if responseClazz or
        // request was null.
        val clazz = responseClazz!!
        ServiceChannel.send(serverName.orEmpty(), funcName.orEmpty(), MessageNano.toByteArray(request!!),
                { callback?.onSuccess(SuccessBody(MessageNano.mergeFrom(clazz.newInstance(), it))) },
                { code, msg -> callback?.onFailure(FailureBody(code, msg)) })
    }

    override fun subscribe(callback: BroadcastCallback<RSP>?): String {
        val service = serverName.orEmpty()
        val key = BroadcastStorage.addBroadcast(object : Broadcast {
            // Max and min types are both 0, so keys from the same service differ only by the
            // anonymous object's hash code.
            override fun getMaxType() = 0

            override fun getMinType() = 0

            override fun getServiceName() = service
        })
        val clazz = responseClazz
        ServiceChannel.subscribe(key, service, funcName.orEmpty()) {
            // clazz is captured once at subscribe time; if it was null, pushed messages are
            // dropped without calling the callback.
            if (clazz != null) callback?.onBroadcast(SuccessBody(MessageNano.mergeFrom(clazz.newInstance(), it)))
        }
        return key
    }

    override fun unsubscribe(key: String) {
        BroadcastStorage.removeBroadcast(key)
        ServiceChannel.unsubscribe(key)
    }


    private fun toIntList(intArray: IntArray?): ArrayList<Int> = ArrayList<Int>().apply {
        if (intArray == null) return@apply
        intArray.forEach {
            add(it)
        }
    }

    override fun toString(): String {
        return "CallAdapter(reqParam=$request" + ", funcName=" + funcName + ", serverName=" + serverName + ", " +
                "retryRange=" + (retryRange?.contentToString()) + ", timeout=" + timeout + ',' + " clazz=" + responseClazz + ", " +
                "retryStrategy=" + retryStrategy + ')'
    }

    override fun enqueue(callback: PackUnpackCallback?) {

    }

}
