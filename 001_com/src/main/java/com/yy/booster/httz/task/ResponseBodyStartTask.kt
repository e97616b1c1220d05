/*
 * Forwards the response-body-start event to every listener registered under this task's traceId in
 * OkHttpEventFactory, and does nothing when none are registered.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class ResponseBodyStartTask(val call: Call) : BaseTask() {
    override fun run() {
        val listeners = OkHttpEventFactory.listenerMap[traceId]
        listeners?.forEach {
            it.onResponseBodyStart(this)
        }
    }

    override fun toString(): String = "ResponseBodyStartTask($traceId)"
}
