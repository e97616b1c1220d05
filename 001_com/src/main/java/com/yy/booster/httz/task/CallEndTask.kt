/*
 * Delivers OkHttp's call-end event to each listener stored under this task's traceId in
 * OkHttpEventFactory.listenerMap.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call

class CallEndTask(val call: Call) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onCallEnd(this)
        }
    }

    override fun toString(): String = "CallEndTask($traceId)"
}
