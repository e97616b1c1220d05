/*
 * Forwards the TLS-handshake-end event to every listener registered under this task's traceId in
 * OkHttpEventFactory.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.OkHttpEventFactory
import okhttp3.Call
import okhttp3.Handshake

/**
 * The handshake may be null, so listeners must handle a missing handshake.
 */
class SecureConnectEndTask(val call: Call, val handshake: Handshake?) : BaseTask() {
    override fun run() {
        val listeners = OkHttpEventFactory.listenerMap[traceId]
        listeners?.forEach {
            it.onSecureConnectEnd(this)
        }
    }

    /**
     * The log text adds the label and the request host to the traceId.
     */
    override fun toString(): String {
        return "SecureConnectEndTask($traceId $label ${call.request()?.url()?.host()})"
    }
}
