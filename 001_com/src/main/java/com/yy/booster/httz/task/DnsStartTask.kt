/*
 * Tells each listener stored under traceId in OkHttpEventFactory.listenerMap that lookup of
 * domainName began. An absent entry makes it a no-op.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class DnsStartTask(val call: Call, val domainName: String) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onDnsStart(this)
        }
    }

    override fun toString(): String = "DnsStartTask($traceId)"
}
