/*
 * Carries a finished-with-error call and its IOException to each listener stored under traceId in
 * OkHttpEventFactory.listenerMap. With no entry, the run does nothing.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import java.io.IOException
import okhttp3.Call

class CallFailedTask(val call: Call, val exception: IOException) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onCallFailed(this)
        }
    }

    override fun toString(): String = "CallFailedTask($traceId)"
}
