/*
 * Tells each listener registered under traceId in OkHttpEventFactory.listenerMap that the request
 * body started. With no entry nothing runs.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class RequestBodyStartTask(val call: Call) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onRequestBodyStart(this)
        }
    }

    override fun toString(): String = "RequestBodyStartTask($traceId)"
}
