/*
 * Passes the number of request-body bytes written to each listener registered under traceId in
 * OkHttpEventFactory.listenerMap. With no entry nothing runs.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class RequestBodyEndTask(val call: Call, val byteCount: Long) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onRequestBodyEnd(this)
        }
    }

    override fun toString(): String = "RequestBodyEndTask($traceId)"
}
