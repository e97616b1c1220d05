/*
 * Holds one process-wide configuration for the statistic monitor. A caller fills a Builder through
 * chained setters and passes it to install. install checks the builder, keeps only the first one
 * it accepts and hands that builder's logger to YLog. The read-only properties then read through
 * that stored builder, so reading them before install throws because the lateinit field is still
 * unset. setUpConfig forwards switch JSON to StatisticMonitorService.
 */
package com.yy.dreamer.statisticmonitor

import android.content.Context
import com.yy.dreamer.statisticmonitor.handler.IHandler
import com.yy.dreamer.statisticmonitor.host.IHostDelegate
import com.yy.dreamer.statisticmonitor.host.SimpleHostDelegate
import com.yy.dreamer.statisticmonitor.log.ILog
import com.yy.dreamer.statisticmonitor.log.YLog
import java.util.UUID

object StatisticMonitorManager {

    /**
     * Every setter returns the same Builder so that calls can be chained. Unset fields default to
     * debug off, an empty version and null for the handler, host delegate and logger.
     */
    class Builder {

        /**
         * lateinit, so getAppContext throws if setApplication was never called.
         */
        private lateinit var mAppContext: Context

        /**
         * 宿主 app 是否处于 debug 模式下
         */
        private var isDebug = false


        /**
         * 业务处理 自定义业务处理函数
         */
        private var mHandler: IHandler? = null

        /**
         * 宿主 app 代理
         */
        private var mHostDelegate: IHostDelegate? = null

        /**
         * 宿主 app 对应的日志输出器
         */
        private var mLog: ILog? = null

        /**
         * 宿主 app 的版本号
         */
        private var mAppVersion = ""

        fun setApplication(context: Context): Builder {
            this.mAppContext = context
            return this
        }

        fun setDebuggable(debug: Boolean): Builder {
            this.isDebug = debug
            return this
        }

        fun setHandler(iHandler: IHandler): Builder {
            this.mHandler = iHandler
            return this
        }

        fun setHostDelegate(delegate: IHostDelegate): Builder {
            this.mHostDelegate = delegate
            return this
        }

        fun setLogger(log: ILog?): Builder {
            this.mLog = log
            return this
        }

        fun setAppVersion(version: String): Builder {
            this.mAppVersion = version
            return this
        }

        fun getAppContext(): Context {
            return mAppContext
        }

        fun getDebuggable(): Boolean {
            return isDebug
        }

        fun getHandler(): IHandler? {
            return mHandler
        }

        fun getHostDelegate(): IHostDelegate? {
            return mHostDelegate
        }

        fun getLogger(): ILog? {
            return mLog
        }

        fun getAppVersion(): String {
            return mAppVersion
        }
    }

    private const val TAG = "StatisticMonitorManager"

    /**
     * Set by the first successful install and never cleared, so later install calls cannot replace
     * the stored builder.
     */
    private var isInit: Boolean = false


    /**
     * Generated once when the object is first used, then returned unchanged by getUuid for the
     * rest of the process.
     */
    private val uuid: String = UUID.randomUUID().toString()

    val appContext: Context
        get() = mStatisticBuilder.getAppContext()

    fun isDebuggable(): Boolean {
        return mStatisticBuilder.getDebuggable()
    }


    val appVersion: String
        get() = mStatisticBuilder.getAppVersion()

    /**
     * When no delegate was set, each read returns a new SimpleHostDelegate, so callers do not get
     * the same fallback instance twice.
     */
    val hostDelegate: IHostDelegate
        get() {
            if (mStatisticBuilder.getHostDelegate() == null) {
                return SimpleHostDelegate()
            }
            return mStatisticBuilder.getHostDelegate()!!
        }

    val handler: IHandler?
        get() = mStatisticBuilder.getHandler()

    fun getUuid(): String {
        return uuid
    }


    /**
     * Subclasses read arg, an untyped value the creator attaches before the runnable runs.
     */
    abstract class RunnableEx : Runnable {
        var arg: Any? = null
    }

    private lateinit var mStatisticBuilder: Builder

    /**
     * The builder is checked before isInit, so a second call with a builder that fails a check
     * still throws, even though a valid second builder would only be ignored.
     */
    fun install(builder: Builder): StatisticMonitorManager {

        if (builder.getAppContext() == null) {
            throw IllegalArgumentException("StatisticMonitorManager.Builder Application must be not null !")
        }

        if (builder.getHostDelegate() == null) {
            throw IllegalArgumentException("StatisticMonitorManager.Builder HostDelegate must be not null !")
        }

        if (builder.getHandler() == null) {
            throw IllegalArgumentException("StatisticMonitorManager.Builder Handler must be not null !")
        }

        if (isInit) {
            YLog.warn(TAG, "StatisticMonitorManager isInit true , ignore...")
            return this
        }
        isInit = true
        mStatisticBuilder = builder
        // The logger may be null, because setLogger accepts null and install does not check it.
        YLog.setLogger(builder.getLogger())
        return this
    }

    /**
     * 解析并应用开关配置
     */
    fun setUpConfig(json: String) {
        // Parsing and the toggling of data pools both happen in StatisticMonitorService.setConfig.
        StatisticMonitorService.setConfig(json)
    }

}
