/*
 * Hands the connection the call released to each listener registered under traceId in
 * OkHttpEventFactory.listenerMap. Without an entry the run does nothing.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call
import okhttp3.Connection

class ConnectionReleasedTask(val call: Call, val connection: Connection) : BaseTask() {
    override fun run() {
        OkHttpEventFactory.listenerMap[traceId]?.forEach {
            it.onConnectionReleased(this)
        }
    }

    override fun toString(): String = "ConnectionReleasedTask($traceId)"
}
