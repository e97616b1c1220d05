/*
 * Forwards the response-body-end event, carrying the body's byteCount, to every listener
 * registered under this task's traceId in OkHttpEventFactory.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class ResponseBodyEndTask(val call: Call, val byteCount: Long) : BaseTask() {
    override fun run() {
        val listeners = OkHttpEventFactory.listenerMap[traceId]
        listeners?.forEach {
            it.onResponseBodyEnd(this)
        }
    }

    override fun toString(): String = "ResponseBodyEndTask($traceId)"
}
