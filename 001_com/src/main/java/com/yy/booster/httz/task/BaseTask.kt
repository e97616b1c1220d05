package com.yy.booster.httz.task

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One monitored event, created on the network thread and run on the monitor's handler thread.
 * traceId (set by withEventId / setTraceId) is the key of the listener maps of the factories;
 * label holds the request's own trace string (x-traceid header or the signalling trace ids).
 */
abstract class BaseTask : Runnable {
    private var mTraceId: Long = 0L

    val traceId: Long
        get() = mTraceId

    /** When the event happened (ms). */
    val timestamp: Long = System.currentTimeMillis()

    /** The same moment as text, for logs. */
    val eventTime: String
        get() = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(Date(timestamp))

    var label: String = ""
        private set

    fun withEventId(id: Long): BaseTask {
        mTraceId = id
        return this
    }

    fun setTraceId(id: Long): BaseTask {
        mTraceId = id
        return this
    }

    fun withTraceId(trace: String): BaseTask {
        label = trace
        return this
    }

    fun setTraceIds(traceIds: String): BaseTask {
        label = traceIds
        return this
    }

    open fun tag(): String = "YocksMonitor"

    open fun eventName(): String = javaClass.simpleName.removeSuffix("Task")
}
