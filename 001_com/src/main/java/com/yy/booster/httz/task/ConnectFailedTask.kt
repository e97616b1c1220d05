/*
 * Carries a failed connect attempt, with its address, proxy, possibly null protocol and
 * IOException, to each listener registered under traceId in OkHttpEventFactory.listenerMap. An
 * absent entry makes the run a no-op.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Protocol

class ConnectFailedTask(val call: Call, val inetSocketAddress: InetSocketAddress, val proxy: Proxy, val protocol: Protocol?, val exception: IOException) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onConnectFailed(this)
        }
    }

    override fun toString(): String = "ConnectFailedTask($traceId)"
}
