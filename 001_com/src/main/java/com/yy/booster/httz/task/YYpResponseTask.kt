/*
 * Delivers the response event with its byteCount to the YYpEventFactory listeners for this
 * traceId, then drops their entry.
 */
package com.yy.booster.httz.task

import com.yy.booster.httz.factory.YYpEventFactory

class YYpResponseTask(private val min: Int, private val max: Int, val byteCount: Long): BaseTask() {
    override fun run() {
        YYpEventFactory.listenersByTraceId[traceId]?.forEach {
            it.onResponse(this)
        }
        // Removal must follow notification; removing first would leave no listeners to receive
        // onResponse.
        YYpEventFactory.listenersByTraceId.remove(traceId)
    }

    override fun toString(): String {
        return "YYpResponseTask(min=$min, max=$max, byteCount=$byteCount, eventTime=$eventTime)"
    }
}
