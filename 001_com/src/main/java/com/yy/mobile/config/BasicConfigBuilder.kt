/*
 * Collects optional logging and task-executor settings in nullable fields and writes them into
 * shared objects only when apply() runs. Each setter stores one value and returns the builder for
 * chaining, and nothing takes effect before apply(). apply() writes only the fields that were set,
 * so ConfigManager, Logger, the executor pools and ThreadMonitor keep their current values for
 * anything left unset. For example, setIoCorePoolSize(4).apply() changes the IO pool's core size
 * and nothing else.
 */
package com.yy.mobile.config

import com.yy.mobile.util.taskexecutor.ILogger
import com.yy.mobile.util.taskexecutor.IWarningStrategy
import com.yy.mobile.util.taskexecutor.Logger
import com.yy.mobile.util.taskexecutor.ThreadMonitor
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import java.util.concurrent.TimeUnit

class BasicConfigBuilder {
    /**
     * Null in any of these fields means not configured, and apply() skips it.
     */
    private var debugEnabled: Boolean? = null
    private var logger: ILogger? = null
    private var warningStrategy: IWarningStrategy? = null
    private var secondaryWarningStrategy: IWarningStrategy? = null
    private var normalCorePoolSize: Int? = null
    private var normalMaxPoolSize: Int? = null
    private var normalKeepAliveTime: Long? = null
    private var normalKeepAliveUnit: TimeUnit? = null
    private var ioCorePoolSize: Int? = null
    private var ioMaxPoolSize: Int? = null
    private var ioKeepAliveTime: Long? = null
    private var ioKeepAliveUnit: TimeUnit? = null
    private var taskTraceEnabled: Boolean? = null
    private var taskStatEnabled: Boolean? = null

    /**
     * The lambda form calls Kotlin's scope function apply, not the member apply() below, which
     * takes no arguments; the block runs on this builder and returns it.
     */
    fun setDebugEnabled(enabled: Boolean) = apply { debugEnabled = enabled }
    fun setLogger(logger: ILogger) = apply { this.logger = logger }
    fun setWarningStrategy(warningStrategy: IWarningStrategy) = apply { this.warningStrategy = warningStrategy }
    fun setSecondaryWarningStrategy(warningStrategy: IWarningStrategy) = apply { this.secondaryWarningStrategy = warningStrategy }
    fun setNormalCorePoolSize(size: Int) = apply { normalCorePoolSize = size }
    fun setNormalMaxPoolSize(size: Int) = apply { normalMaxPoolSize = size }
    /**
     * Sets time and unit together, so the IO keep-alive branch in apply() sees both or neither.
     */
    fun setIoKeepAlive(time: Long, unit: TimeUnit): BasicConfigBuilder {
        ioKeepAliveTime = time
        ioKeepAliveUnit = unit
        return this
    }
    fun setIoCorePoolSize(size: Int) = apply { ioCorePoolSize = size }
    fun setIoMaxPoolSize(size: Int) = apply { ioMaxPoolSize = size }
    fun setIoKeepAliveTime(time: Long, unit: TimeUnit) = apply {
        ioKeepAliveTime = time
        ioKeepAliveUnit = unit
    }
    fun setTaskTraceEnabled(enabled: Boolean) = apply { taskTraceEnabled = enabled }
    fun setTaskStatEnabled(enabled: Boolean) = apply { taskStatEnabled = enabled }

    /**
     * Can be called more than once; fields are not cleared, so each call writes every set value
     * again.
     */
    fun apply() {
        debugEnabled?.let { ConfigManager.debugEnabled = it }
        logger?.let { Logger.setLogger(it) }
        normalKeepAliveTime?.let { time ->
            normalKeepAliveUnit?.let { YYTaskExecutor.getNormalThreadPool().setKeepAliveTime(time, it) }
        }
        normalCorePoolSize?.let { YYTaskExecutor.getNormalThreadPool().setCorePoolSize(it) }
        normalMaxPoolSize?.let { YYTaskExecutor.getNormalThreadPool().setMaximumPoolSize(it) }
        // Keep-alive is written only when both the time and the unit are non-null.
        ioKeepAliveTime?.let { time ->
            ioKeepAliveUnit?.let { YYTaskExecutor.getIOThreadPool().setKeepAliveTime(time, it) }
        }
        ioCorePoolSize?.let { YYTaskExecutor.getIOThreadPool().setCorePoolSize(it) }
        ioMaxPoolSize?.let { YYTaskExecutor.getIOThreadPool().setMaximumPoolSize(it) }
        taskTraceEnabled?.let { YYTaskExecutor.taskTraceEnabled = it }
        taskStatEnabled?.let { YYTaskExecutor.taskStatEnabled = it }
        // Warning strategies are installed after the pools are sized and the task flags are set.
        warningStrategy?.let { ThreadMonitor.setWarningStrategy(it) }
        secondaryWarningStrategy?.let { ThreadMonitor.setSecondaryWarningStrategy(it) }
    }
}
