package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

/**
 * Call start carries the reporter's context, stored like the signalling request task does:
 * device id in currentNet, network type in currentPage, extra tags in localIps.
 */
class CallStartTask(val call: Call) : BaseTask() {
    var currentPage = "unknown"
        private set
    var currentNet = "unknown"
        private set
    val localIps = ArrayList<String>()

    fun withExtraTags(tags: List<String>?): CallStartTask {
        tags?.let { localIps.addAll(it) }
        return this
    }

    fun withDeviceId(deviceId: String): CallStartTask {
        currentNet = deviceId
        return this
    }

    fun withNetworkType(networkType: String): CallStartTask {
        currentPage = networkType
        return this
    }

    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onCallStart(this)
        }
    }

    override fun toString(): String = "CallStartTask($traceId $label ${call.request().url()})"
}
