/*
 * Carries the end of a connect attempt to each listener stored under traceId in
 * OkHttpEventFactory.listenerMap. It includes the address, the proxy and a protocol, which may be
 * null.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Protocol

class ConnectEndTask(val call: Call, val inetSocketAddress: InetSocketAddress, val proxy: Proxy, val protocol: Protocol?) : BaseTask() {
    override fun run() {
        // The traceId has to be set through withEventId or setTraceId before posting, otherwise
        // the lookup uses key 0.
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onConnectEnd(this)
        }
    }

    override fun toString(): String = "ConnectEndTask($traceId)"
}
