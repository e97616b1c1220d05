/*
 * Describes an outgoing request for YYpEventFactory listeners. Run it after the chained setters
 * have filled in its details.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.YYpEventFactory

/**
 * Unlike the response and failure tasks, this run leaves the traceId entry in listenersByTraceId.
 */
class YYpRequestTask(private val min: Int, private val max: Int, val byteCount: Long) : BaseTask() {
    override fun run() {
        YYpEventFactory.listenersByTraceId[traceId]?.forEach {
            it.onRequest(this)
        }
    }

    /**
     * Page and network stay "unknown" unless a setter is called before the task runs.
     */
    private var currentPage = "unknown"
    private var currentNet = "unknown"
    val localIps = ArrayList<String>()

    fun getCurrentPage() = currentPage

    fun getCurrentNet() = currentNet

    /**
     * Each setter returns this so calls can be chained after construction.
     */
    fun setCurrentPage(currentPage: String): YYpRequestTask {
        this.currentPage = currentPage
        return this
    }

    fun setCurrentNet(currentNet: String): YYpRequestTask {
        this.currentNet = currentNet
        return this
    }

    /**
     * A null list is ignored, and repeated calls append, keeping any duplicate addresses.
     */
    fun addLocalIps(localIps: List<String>?): YYpRequestTask {
        localIps?.let { this.localIps.addAll(it) }
        return this
    }

    override fun toString(): String {
        return "YYpRequestTask($traceId min=$min, max=$max, byteCount=$byteCount, currentPage='$currentPage', currentNet='$currentNet', localIps=$localIps)"
    }
}
