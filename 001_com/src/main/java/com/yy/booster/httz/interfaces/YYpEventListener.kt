/*
 * Base listener for YYp request events whose three callbacks are empty, so subclasses override
 * only the ones they need. The companion's shared EMPTY instance, tagged with a fixed trace
 * string, serves as a no-op listener.
 */
package com.yy.booster.httz.interfaces

abstract class YYpEventListener(val traceIds: String) {
    open fun onRequest(cid: Int, sid: Int, requestLen: Long) {}

    open fun onResponse(cid: Int, sid: Int, rspLen: Long) {}

    open fun onError(cid: Int, sid: Int, code: Int, msg: String) {}

    interface Factory {
        fun create(
            cid: Int,
            sid: Int,
            traceIds: String
        ): YYpEventListener
    }

    companion object {
        private val EMPTY: YYpEventListener = object : YYpEventListener("trace-id-empty") {
        }

        fun getEmpty(): YYpEventListener {
            return EMPTY
        }
    }

    /**
     * The returned Factory ignores cid, sid and traceIds and hands back the same listener on every
     * call; since this is an instance method, an existing listener is needed to call it.
     */
    fun createFactory(listener: YYpEventListener): Factory {
        return object : Factory {
            override fun create(
                cid: Int,
                sid: Int,
                traceIds: String
            ): YYpEventListener {
                return listener
            }
        }
    }
}
