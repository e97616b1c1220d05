/*
 * Lazily supplies two shared executors: one that posts work to the Android main looper, and one
 * fixed-size background pool whose threads come from LaunchThreadFactory. Each executor is created
 * on its first request and stored in the object for later calls. The pool is rebuilt whenever it
 * is found shut down, so a later call gets a working pool again.
 */
package com.solvario.schedulerkit.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object LaunchExecutor {


    const val TAG = "LaunchExecutor"

    private lateinit var mainExecutor: Executor
    private lateinit var cacheExecutor: ThreadPoolExecutor

    @JvmStatic
    fun getMainExecutor(): Executor {
        if (!this::mainExecutor.isInitialized) {
            mainExecutor = MainThreadExecutor()
        }
        return mainExecutor
    }

    @JvmStatic
    fun getCacheExecutor(): Executor {
        // Checked on every call, so after the pool is shut down the next call creates and stores a
        // fresh pool.
        if (!this::cacheExecutor.isInitialized || cacheExecutor.isShutdown) {
            LaunchLog.info(TAG, "new cacheExecutor")
            val cpuCount = Runtime.getRuntime().availableProcessors()
            // Core and maximum sizes are equal, so the pool never grows past core size; for
            // example, 8 CPUs give 9 threads, and extra tasks wait in the unbounded deque.
            val corePoolSize = cpuCount + 1
            val maximumPoolSize = cpuCount + 1
            cacheExecutor = ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                30L,
                TimeUnit.SECONDS,
                LinkedBlockingDeque(),
                LaunchThreadFactory()
            )
            // Lets even core threads exit after 30 idle seconds, so an idle pool ends up holding
            // no threads.
            cacheExecutor.allowCoreThreadTimeOut(true)
        }
        LaunchLog.info(TAG, "return cacheExecutor")
        return cacheExecutor
    }

    /**
     * Runs each command on the main thread by posting it to a main-looper Handler, so execute
     * returns before the command runs.
     */
    class MainThreadExecutor : Executor {

        private val handler: Handler?

        init {
            handler = Handler(Looper.getMainLooper())
            LaunchLog.info(TAG, "handler = android.os.Handler(Looper.getMainLooper())")
        }

        override fun execute(command: Runnable) {
            handler?.post(command)
            LaunchLog.info(TAG, "handler?.post(command)")
        }

    }

    class LaunchThreadFactory : ThreadFactory {

        /**
         * This counter is an instance field starting at 1, so each factory's prefix is
         * launch-pool-1-thread-, and threads are numbered 1, 2, 3 and so on after it.
         */
        private val poolNumber = AtomicInteger(1)
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String

        init {
            val s = System.getSecurityManager()
            group = s?.threadGroup ?: Thread.currentThread().threadGroup
            namePrefix = "launch-pool-" + poolNumber.getAndIncrement() + "-thread-"
        }

        override fun newThread(runnable: Runnable?): Thread {
            // Stack size 0 keeps the VM default. A new Thread inherits daemon status and priority
            // from its creator, so the checks below force non-daemon threads at normal priority.
            val t = Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0)
            if (t.isDaemon) {
                t.isDaemon = false
            }
            if (t.priority != Thread.NORM_PRIORITY) {
                t.priority = Thread.NORM_PRIORITY
            }
            LaunchLog.info(TAG, "LaunchThreadFactory new thread isAlive:" + t.isAlive + " , name:" + t.name + " , isDaemon: "  + t.isDaemon + " ,state:" + t.state)
            return t
        }

    }

}
