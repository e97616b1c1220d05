/*
 * Collects optional settings through chained with* calls and keeps each one in a nullable field,
 * where null means not set. applyInner later copies only the set values onto the A/B test SDK
 * config and a few Kinds and KindsManager statics. Unset fields leave the config as it was.
 * Subclasses decide when applyInner runs and what follows it. The logger, if given, is wrapped for
 * the SDK and also installed as the Kinds Logger.
 */
package com.duowan.mobile.main.kinds.builder

import com.duowan.mobile.main.kinds.ILogger
import com.duowan.mobile.main.kinds.Kinds
import com.duowan.mobile.main.kinds.KindsManager
import com.duowan.mobile.main.kinds.Logger
import com.duowan.mobile.main.kinds.SerializationService
import com.yy.abtest.IYYABTestLog
import com.yy.abtest.YYABTestSDK
import com.yy.abtest.http.IHttpClient
import com.yy.gslbsdk.thread.ThreadPoolMgr

/**
 * Every with* method returns this for chaining. Nothing reaches the SDK until a subclass calls
 * applyInner, except the report flag, which withReportEnabled also forwards at once.
 */
abstract class BaseConfigBuilder {
    private var url: String? = null
    private var debugMode: Boolean? = null
    private var reportEnabled: Boolean? = null
    private var timeoutMs: Int? = null
    private var cacheExpiry: Long? = null
    private var channel: String? = null
    protected var logger: ILogger? = null
    private var areaCode: String? = null
    private var imei: String? = null
    private var extParam: String? = null
    private var httpClient: IHttpClient? = null
    private var mac: String? = null
    private var jsonService: SerializationService? = null
    private var androidId: String? = null
    private var oaid: String? = null
    private var executor: ThreadPoolMgr.ITaskExecutor? = null

    /**
     * A plain false default, not nullable, because subclasses read it directly to pick proxy
     * behaviour.
     */
    protected var proxyEnabled = false

    /**
     * Read from the SDK singleton when the builder is constructed; applyInner writes into this
     * object.
     */
    protected val yyAbTestConfig = YYABTestSDK.getInstance().getConfig()

    /**
     * Null leaves the SDK's test mode unchanged; applyInner passes on only an explicit value.
     */
    protected var sdkTestMode: Boolean? = null

    protected var kindsActivityEnabled: Boolean? = null

    fun withUrl(url: String): BaseConfigBuilder {
        this.url = url
        return this
    }

    /**
     * Applied inverted: withDebugMode(true) becomes setProduction(false).
     */
    fun withDebugMode(enabled: Boolean): BaseConfigBuilder {
        debugMode = enabled
        return this
    }

    fun withReportEnabled(enabled: Boolean): BaseConfigBuilder {
        reportEnabled = enabled
        // KindsManager gets the flag now, but the SDK config only gets it when applyInner runs.
        KindsManager.setReportEnabled(enabled)
        return this
    }

    fun withProxyEnabled(enabled: Boolean): BaseConfigBuilder {
        proxyEnabled = enabled
        return this
    }

    fun withTimeoutMs(timeoutMs: Int): BaseConfigBuilder {
        this.timeoutMs = timeoutMs
        return this
    }

    fun withCacheExpiry(cacheExpiry: Long): BaseConfigBuilder {
        this.cacheExpiry = cacheExpiry
        return this
    }

    fun withChannel(channel: String): BaseConfigBuilder {
        this.channel = channel
        return this
    }

    fun withLogger(logger: ILogger): BaseConfigBuilder {
        this.logger = logger
        return this
    }

    fun withAreaCode(areaCode: String): BaseConfigBuilder {
        this.areaCode = areaCode
        return this
    }

    fun withImei(imei: String): BaseConfigBuilder {
        this.imei = imei
        return this
    }

    fun withExtParam(extParam: String): BaseConfigBuilder {
        this.extParam = extParam
        return this
    }

    fun withHttpClient(httpClient: IHttpClient): BaseConfigBuilder {
        this.httpClient = httpClient
        return this
    }

    fun withMac(mac: String): BaseConfigBuilder {
        this.mac = mac
        return this
    }

    fun withJsonService(jsonService: SerializationService): BaseConfigBuilder {
        this.jsonService = jsonService
        return this
    }

    fun withSdkTestMode(enabled: Boolean): BaseConfigBuilder {
        sdkTestMode = enabled
        return this
    }

    fun withKindsActivityEnabled(enabled: Boolean): BaseConfigBuilder {
        kindsActivityEnabled = enabled
        return this
    }

    fun withOaid(oaid: String): BaseConfigBuilder {
        this.oaid = oaid
        return this
    }

    fun withAndroidId(androidId: String): BaseConfigBuilder {
        this.androidId = androidId
        return this
    }

    fun withExecutor(executor: ThreadPoolMgr.ITaskExecutor): BaseConfigBuilder {
        this.executor = executor
        return this
    }

    /**
     * Each setting is applied only if non-null, so calling this twice reapplies the same values.
     */
    protected fun applyInner() {
        url?.let { yyAbTestConfig.setUrl(it) }
        debugMode?.let { yyAbTestConfig.setProduction(!it) }
        reportEnabled?.let { yyAbTestConfig.setReportEnabled(it) }
        timeoutMs?.let { yyAbTestConfig.setTimeout(it) }
        cacheExpiry?.let { yyAbTestConfig.setCacheExpiry(it) }
        channel?.let { yyAbTestConfig.setChannel(it) }
        // Adapts the nullable-tag SDK log interface to ILogger: a null tag becomes "".
        logger?.let { innerLogger -> 
            yyAbTestConfig.setLogger(object : IYYABTestLog {
                override fun w(tag: String?, msg: String?) {
                    innerLogger.w(tag ?: "", msg)
                }

                override fun i(tag: String?, msg: String?) {
                    innerLogger.i(tag ?: "", msg)
                }

                override fun e(tag: String?, msg: String?) {
                    innerLogger.e(tag ?: "", msg)
                }

                override fun e(tag: String?, msg: String?, tr: Throwable?) {
                    // ILogger needs a non-null throwable, so a null one is replaced by a new
                    // RuntimeException.
                    innerLogger.e(tag ?: "", msg, tr ?: RuntimeException())
                }

                override fun v(tag: String?, msg: String?) {
                    innerLogger.v(tag ?: "", msg)
                }

                override fun d(tag: String?, msg: String?) {
                    innerLogger.d(tag ?: "", msg)
                }
            })
            // The same logger also becomes the Kinds Logger, so both libraries log through it.
            Logger.setLogger(innerLogger)
        }
        areaCode?.let { yyAbTestConfig.setAreaCode(it) }
        imei?.let { yyAbTestConfig.setImei(it) }
        extParam?.let { yyAbTestConfig?.setExtParam(it) }
        httpClient?.let { yyAbTestConfig?.setHttpClient(it) }
        mac?.let { yyAbTestConfig?.setMac(it) }
        oaid?.let { yyAbTestConfig?.setOaid(it) }
        androidId?.let { yyAbTestConfig?.setAndroidId(it) }
        // The serializer goes to KindsManager, not to the SDK config.
        jsonService?.let { KindsManager.setSerializationService(it) }
        sdkTestMode?.let { yyAbTestConfig.setSdkTestMode(it) }
        kindsActivityEnabled?.let { Kinds.setKindsActivityEnabled(it) }
        executor?.let { yyAbTestConfig.setTaskExecutor(it) }
    }

    /**
     * apply and initialize are left to subclasses, which choose what to set up and when applyInner
     * runs.
     */
    abstract fun apply(): BaseConfigBuilder
    abstract fun initialize()
}
