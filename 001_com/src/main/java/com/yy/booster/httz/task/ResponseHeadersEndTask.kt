/*
 * Forwards the response-headers-end event, carrying the Response, to every listener registered
 * under this task's traceId in OkHttpEventFactory, and does nothing when none are registered.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call
import okhttp3.Response

class ResponseHeadersEndTask(val call: Call, val response: Response) : BaseTask() {
    override fun run() {
        val listeners = OkHttpEventFactory.listenerMap[traceId]
        listeners?.forEach {
            it.onResponseHeadersEnd(this)
        }
    }

    override fun toString(): String = "ResponseHeadersEndTask($traceId)"
}
