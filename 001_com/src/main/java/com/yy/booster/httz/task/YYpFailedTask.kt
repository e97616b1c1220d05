package com.yy.booster.httz.task

import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.factory.YYpEventFactory

/**
 * Only runs when YocksMonitor has a strategy; with no strategy, listeners are neither notified nor
 * removed.
 */
class YYpFailedTask(val min: Int, val max: Int, val code: Int, val msg: String) : BaseTask() {
    override fun run() {
        YocksMonitor.instance.strategy?.run {
            // Inside run, this is the strategy, so the task itself is passed as this@YYpFailedTask
            // below.
            eventListener()
            YYpEventFactory.listenersByTraceId[traceId]?.forEach {
                it.onFailed(this@YYpFailedTask)
            }
            // A failure ends the trace: the entry is dropped after notifying, so later events for
            // this traceId reach no listener.
            YYpEventFactory.listenersByTraceId.remove(traceId)
        }
    }

    override fun toString(): String {
        return "YYpFailedTask(min=$min, max=$max, code=$code, msg='$msg', eventTime='$eventTime')"
    }
}
