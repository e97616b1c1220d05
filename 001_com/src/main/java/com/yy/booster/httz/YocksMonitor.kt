/*
 * Central singleton that queues network-event tasks from any thread and runs them on one Handler
 * thread, while holding the business name, reporter and report strategy those tasks read. post
 * wraps a task in a Message and handleMessage runs it on the handler's looper, so tasks execute
 * one at a time in queue order. The handler comes from bindThread when that is called before the
 * first post. Otherwise the first post creates a private background thread, and later bindThread
 * calls are ignored.
 */
package com.yy.booster.httz

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import android.util.Log

import com.yy.booster.httz.interfaces.IYocksReport
import com.yy.booster.httz.strategy.ReportStrategy
import com.yy.booster.httz.strategy.ReportStrategyControl
import com.yy.booster.httz.task.BaseTask

import java.util.concurrent.atomic.AtomicLong

/**
 * @Description 框架总入口
 */
object YocksMonitor : Handler.Callback {
    val instance: YocksMonitor
        get() = this

    /**
     * 业务名称
     */
    var business: String = ""
    /**
     * 业务自定义的上报接口
     */
    var reporter: IYocksReport? = null

    /**
     * 上报策略：采集开关、比例、Tag黑名单等
     */
    var strategy: ReportStrategy? = null
        set(value) {
            // Pushes the ratio and blacklist into ReportStrategyControl before storing the
            // strategy; assigning null resets them to 0 and an empty list.
            ReportStrategyControl.setReportRatio(value?.reportRatio() ?: 0f)
            ReportStrategyControl.setTagBlacklist(value?.tagBlacklist() ?: arrayListOf<String>())
            field = value
        }
    /**
     * 事件递增：用于识别同一个请求的监听器
     */
    private val idCounter = AtomicLong(0)
    /**
     * 自动产生递增的事件ID
     */
    fun nextTraceId(): Long {
        // Returns the value before incrementing, so ids run 0, 1, 2 and so on across all calls in
        // the process.
        return idCounter.getAndIncrement()
    }


    private var handler: Handler? = null
    /**
     * 绑定外部线程用于上报数据，线程未启动时会先启动
     */
    fun bindThread(handlerThread: HandlerThread?) {
        handlerThread ?: return
        // Double-checked under lock so concurrent callers create at most one Handler; once set,
        // the handler is not replaced by either this method or ensureHandler.
        if (handler == null) {
            synchronized(lock) {
                if (handler == null) {
                    // A thread that has not been started has no looper yet, so it is started
                    // first; a start failure is only logged.
                    if (!handlerThread.isAlive) {
                        try {
                            handlerThread.start()
                            Log.i("YocksMonitor", "thread [$handlerThread] start")
                        } catch (e: Exception) {
                            Log.i("YocksMonitor", "start fail because ${e.message}")
                        }
                    }
                    this.handler = Handler(handlerThread.looper, this)
                }
            }
        }
    }

    /**
     * 当没有绑定外部线程时，使用本线程上报数据
     */
    private fun ensureHandler() {
        if (handler == null) {
            synchronized(lock) {
                if (handler == null) {
                    val thread = HandlerThread("yocks-handler-thread", THREAD_PRIORITY_BACKGROUND)
                    thread.start()
                    this.handler = Handler(thread.looper, this)
                }
            }
        }
    }

    /**
     * 收集各子线程的任务，并统一上报
     */
    fun post(task: BaseTask) {
        ensureHandler()

        val msg = Message.obtain()
        msg.obj = task
        handler?.sendMessage(msg)

        if (strategy?.isLogEnabled() == true) {
            Log.d("YocksMonitor", "msg.obj:$task[${task.tag()}:${task.eventName()}]")
        }
    }


    private val lock = Object()

    override fun handleMessage(msg: Message): Boolean {
        if (msg?.obj == null)
            return true

        // Only BaseTask payloads are run, and other objects are dropped; true is returned in every
        // case, so the message always counts as handled.
        when (msg.obj) {
            is BaseTask -> {
                (msg.obj as Runnable).run()
            }
            else -> {
            }
        }

        return true
    }

    /**
     * 设置业务名称
     */
    fun configureBusiness(business: String){
        this.business = business
    }
}
