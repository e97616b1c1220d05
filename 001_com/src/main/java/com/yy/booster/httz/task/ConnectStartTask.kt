/*
 * Tells each listener stored under traceId in OkHttpEventFactory.listenerMap that a connect to
 * this address through this proxy began. Listeners see nothing unless traceId was set before
 * posting.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call

class ConnectStartTask(val call: Call, val inetSocketAddress: InetSocketAddress, val proxy: Proxy) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onConnectStart(this)
        }
    }

    override fun toString(): String = "ConnectStartTask($traceId)"
}
