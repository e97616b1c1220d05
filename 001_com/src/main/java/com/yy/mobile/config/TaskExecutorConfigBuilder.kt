/*
 * Collects optional settings for the task-executor layer and pushes them out in one apply call:
 * the debug flag into GlobalSwitch, a logger into TaskLoggerRegistry, pool sizes and keep-alive
 * times onto YYTaskExecutor's normal and IO pools, the cold-loading flag, and warning strategies
 * into TaskExecutorMonitor. Each setter only stores its value and returns the builder for
 * chaining, so nothing takes effect until apply runs. Settings never set stay null and apply skips
 * them, leaving the existing executor state as it was.
 */
package com.yy.mobile.config

import com.yy.mobile.util.taskexecutor.TaskExecutorMonitor
import com.yy.mobile.util.taskexecutor.TaskLogger
import com.yy.mobile.util.taskexecutor.TaskLoggerRegistry
import com.yy.mobile.util.taskexecutor.WarningStrategy
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import java.util.concurrent.TimeUnit

class TaskExecutorConfigBuilder {

    /**
     * Every field is nullable: null means the setting was not chosen, and apply leaves the
     * matching target untouched.
     */
    private var logger: TaskLogger? = null
    private var debug: Boolean? = null

    private var normalWarningStrategy: WarningStrategy? = null
    private var ioWarningStrategy: WarningStrategy? = null

    private var normalCorePoolSize: Int? = null
    private var normalMaxPoolSize: Int? = null
    private var normalKeepAliveTime: Long? = null
    private var normalKeepAliveUnit: TimeUnit? = null

    private var ioCorePoolSize: Int? = null
    private var ioMaxPoolSize: Int? = null
    private var ioKeepAliveTime: Long? = null
    private var ioKeepAliveUnit: TimeUnit? = null
    private var coldLoading: Boolean? = null
    private var openThreadOpt: Boolean? = null

    fun setLogger(logger: TaskLogger): TaskExecutorConfigBuilder {
        this.logger = logger
        return this
    }

    fun setDebug(debug: Boolean): TaskExecutorConfigBuilder {
        this.debug = debug
        return this
    }

    fun setNormalWarningStrategy(strategy: WarningStrategy): TaskExecutorConfigBuilder {
        this.normalWarningStrategy = strategy
        return this
    }

    fun setIoWarningStrategy(strategy: WarningStrategy): TaskExecutorConfigBuilder {
        this.ioWarningStrategy = strategy
        return this
    }

    fun setNormalCorePoolSize(poolSize: Int): TaskExecutorConfigBuilder {
        this.normalCorePoolSize = poolSize
        return this
    }

    fun setNormalMaxPoolSize(maximumPoolSize: Int): TaskExecutorConfigBuilder {
        this.normalMaxPoolSize = maximumPoolSize
        return this
    }

    /**
     * Time and unit are stored together, so apply has both once this setter has run.
     */
    fun setNormalKeepAliveTime(keepAlive: Long, unit: TimeUnit): TaskExecutorConfigBuilder {
        this.normalKeepAliveTime = keepAlive
        this.normalKeepAliveUnit = unit
        return this
    }

    fun setIoCorePoolSize(poolSize: Int): TaskExecutorConfigBuilder {
        this.ioCorePoolSize = poolSize
        return this
    }

    fun setIoMaxPoolSize(maximumPoolSize: Int): TaskExecutorConfigBuilder {
        this.ioMaxPoolSize = maximumPoolSize
        return this
    }

    fun setIoKeepAliveTime(keepAlive: Long, unit: TimeUnit): TaskExecutorConfigBuilder {
        this.ioKeepAliveTime = keepAlive
        this.ioKeepAliveUnit = unit
        return this
    }

    /**
     * Writes the same two fields as setIoKeepAliveTime; whichever of the two is called last wins.
     */
    fun setIoKeepAliveTimeUnit(keepAliveTime: Long, keepAliveTimeUnit: TimeUnit): TaskExecutorConfigBuilder {
        this.ioKeepAliveTime = keepAliveTime
        this.ioKeepAliveUnit = keepAliveTimeUnit
        return this
    }

    fun setColdLoading(coldLoading: Boolean): TaskExecutorConfigBuilder {
        this.coldLoading = coldLoading
        return this
    }

    /**
     * 默认不打开
     */
    fun setOpenThreadOpt(openThreadOpt: Boolean): TaskExecutorConfigBuilder {
        this.openThreadOpt = openThreadOpt
        return this
    }

    /**
     * Applies values in a fixed order: global flag and logger first, then thread optimisation,
     * then keep-alive, core size and max size for each pool, then cold loading and warning
     * strategies. Values pass through without range checks, and the builder keeps them, so calling
     * apply again re-applies the same settings.
     */
    fun apply() {
        debug?.let {
            // debug 值写入全局开关
            GlobalSwitch.setEnabled(it)
        }
        logger?.let {
            TaskLoggerRegistry.setLogger(it)
        }
        // Only true triggers enableThreadOpt; false and unset both do nothing, since no disable
        // call exists here.
        if (openThreadOpt != null && openThreadOpt == true) {
            YYTaskExecutor.enableThreadOpt()
        }
        // Keep-alive is applied only when both time and unit are non-null; for example, after
        // setNormalKeepAliveTime(30, TimeUnit.SECONDS) the normal pool gets 30 seconds.
        normalKeepAliveTime?.let { time ->
            normalKeepAliveUnit?.let { unit ->
                YYTaskExecutor.getNormalThreadPool().setKeepAliveTime(time, unit)
            }
        }
        normalCorePoolSize?.let {
            YYTaskExecutor.getNormalThreadPool().setCorePoolSize(it)
        }
        normalMaxPoolSize?.let {
            YYTaskExecutor.getNormalThreadPool().setMaximumPoolSize(it)
        }
        ioKeepAliveTime?.let { time ->
            ioKeepAliveUnit?.let { unit ->
                YYTaskExecutor.getIOThreadPool().setKeepAliveTime(time, unit)
            }
        }
        ioCorePoolSize?.let {
            YYTaskExecutor.getIOThreadPool().setCorePoolSize(it)
        }
        ioMaxPoolSize?.let {
            YYTaskExecutor.getIOThreadPool().setMaximumPoolSize(it)
        }
        coldLoading?.let {
            YYTaskExecutor.isColdLoading = it
        }
        normalWarningStrategy?.let {
            TaskExecutorMonitor.setNormalWarningStrategy(it)
        }
        ioWarningStrategy?.let {
            TaskExecutorMonitor.setIoWarningStrategy(it)
        }
    }
}
