/*
 * ThreadFactory that gives each factory a global pool number and each thread a per-factory number.
 */
package java.util.concurrent

import java.util.concurrent.atomic.AtomicInteger

class DefaultThreadFactory(name: String) : ThreadFactory {
    private val threadGroup: ThreadGroup?
    private val threadNumber = AtomicInteger(1)
    private val poolName: String

    init {
        val s = System.getSecurityManager()
        this.threadGroup = s?.getThreadGroup() ?: Thread.currentThread().threadGroup
        // For example, the first factory named "io" gets the prefix io-pool1-thread and makes
        // threads io-pool1-thread1, io-pool1-thread2.
        this.poolName = name + "-pool" + poolNumber.getAndIncrement() + "-thread"
    }

    override fun newThread(r: Runnable): Thread {
        val t = Thread(this.threadGroup, r, this.poolName + this.threadNumber.andIncrement, 0)
        // Threads come out non-daemon at normal priority, whatever the creating thread had.
        if (t.isDaemon()) t.setDaemon(false)
        if (t.priority != Thread.NORM_PRIORITY) t.setPriority(Thread.NORM_PRIORITY)
        return t
    }

    companion object {
        val poolNumber = AtomicInteger(1)
    }
}
