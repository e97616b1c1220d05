/*
 * Holds the fields of one log record and reuses instances through a static linked-list pool of at
 * most 50 entries, guarded by a lock on the class object. obtain pops the pool head, or allocates
 * when the pool is empty; recycle clears the fields and pushes the instance back if there is room.
 * A caller must stop using an instance once it has recycled it, because obtain may hand it out
 * again.
 */
package tv.athena.klog.hide.util

import tv.athena.klog.api.IKLogFlush

class BundleMessage {
    var logLevel: Int = 0

    var stackDepth = 0

    var tag: String = ""

    var fileName: String = ""

    var funcName: String = ""

    var className: String = ""

    var lineNumber: Int = 0

    var threadId: Int = 0

    var pid: Int = 0

    var tid: Int = 0

    var hasStack: Boolean = false

    var sequence: Int = 0

    var threadName: String = ""

    var processName: String = ""

    var dateTime: String = ""

    var message: String = ""

    var flush: IKLogFlush? = null

    var extraInfo: String = ""

    var args: Array<Any> = arrayOf("")

    /**
     * Links pooled instances together while they sit in the pool, and is cleared when obtain hands
     * one out.
     */
    var next: BundleMessage? = null

    private val minPoolSize = 1
    private val maxPoolSize = 50

    companion object {
        private var head: BundleMessage? = null
        private var poolSize = 0

        fun obtain(): BundleMessage {
            synchronized(BundleMessage::class.java) {
                // The check and the pop happen under one lock, so two threads can never take the
                // same instance.
                if (head != null) {
                    val m = head
                    head = m!!.next
                    m?.next = null
                    poolSize--
                    return m!!
                }
            }
            // Allocation happens outside the lock and only when the pool was empty.
            return BundleMessage()
        }
    }

    fun recycle() {
        stackDepth = 0
        tag = ""
        fileName = ""
        funcName = ""
        className = ""
        lineNumber = 0
        threadId = 0
        pid = 0
        tid = 0
        hasStack = false
        sequence = 0
        threadName = ""
        processName = ""
        dateTime = ""
        message = ""
        flush = null
        extraInfo = ""
        args = arrayOf("")

        synchronized(BundleMessage::class.java) {
            // When 50 instances are already pooled, this one is not linked in and is left to the
            // garbage collector.
            if (poolSize < maxPoolSize) {
                next = head
                head = this
                poolSize++
            }
        }
    }
}
