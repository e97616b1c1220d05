/*
 * Passes the looked-up domain and its resolved addresses to each listener stored under traceId in
 * OkHttpEventFactory.listenerMap. An absent entry makes it a no-op.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import java.net.InetAddress
import okhttp3.Call

class DnsEndTask(val call: Call, val domainName: String, val inetAddressList: List<InetAddress>) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onDnsEnd(this)
        }
    }

    override fun toString(): String = "DnsEndTask($traceId)"
}
