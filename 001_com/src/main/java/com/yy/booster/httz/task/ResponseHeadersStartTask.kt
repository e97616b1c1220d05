/*
 * Forwards the response-headers-start event to every listener registered under this task's traceId
 * in OkHttpEventFactory, and does nothing when none are registered.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class ResponseHeadersStartTask(val call: Call) : BaseTask(), Runnable {
    override fun run() {
        val listeners = OkHttpEventFactory.listenerMap[traceId]
        listeners?.forEach {
            it.onResponseHeadersStart(this)
        }
    }

    override fun toString(): String = "ResponseHeadersStartTask($traceId)"
}
