/*
 * Sets up Kinds and the A/B test SDK for one app. apply picks the storage and starts Kinds with
 * it, along with the context. In proxy mode it first tries to load a settings-activity storage
 * class by reflection that wraps ABStorage. initialize ensures a logger and pushes the builder's
 * settings onto the config. It then starts the SDK with the app key and ID, and in proxy mode
 * calls a proxy helper by reflection.
 */
package com.duowan.mobile.main.kinds.builder

import android.content.Context
import android.util.Log

import com.duowan.mobile.main.kinds.ABStorage
import com.duowan.mobile.main.kinds.ILogger
import com.duowan.mobile.main.kinds.KindStorage
import com.duowan.mobile.main.kinds.Kinds
import com.duowan.mobile.main.kinds.KindsFactory
import com.yy.abtest.YYABTestSDK

class KindsInitBuilder(
    private val context: Context,
    private val appKey: String,
    private val appID: String
) : BaseConfigBuilder() {

    companion object {
        const val TAG = "KindsInitBuilder"
    }

    override fun apply(): BaseConfigBuilder {
        logger?.i(TAG, "apply isProxy:$proxyEnabled")
        // Any failure, such as a missing class or constructor, falls back to plain ABStorage.
        val kindStorage = if (proxyEnabled) {
            try {
                val clazzName = "com.duowan.kindsActivity.SettingActivityStorage"
                val clazz = Class.forName(clazzName)
                val constructor = clazz.getConstructor(Context::class.java, KindStorage::class.java)
                // The loaded class wraps a new ABStorage, taking it as its constructor's
                // KindStorage argument.
                constructor.newInstance(context, ABStorage()) as KindStorage
            } catch (e: Exception) {
                logger?.i(TAG, "this project don't compile kinds-activity")
                ABStorage()
            }
        } else {
            ABStorage()
        }
        Kinds.init(kindStorage, KindsFactory())
        Kinds.setContext(context)
        return this
    }

    override fun initialize() {
        // Defaults to the Log-backed Logger below, so applyInner always installs a logger.
        if (logger == null) {
            withLogger(
                Logger()
            )
        }
        // Runs before the SDK init call, so the set values are already on the config when init
        // runs.
        applyInner()
        YYABTestSDK.getInstance().init(context, appKey, appID)
        if (proxyEnabled) {
            try {
                val methodName = "proxyABTestClientInstance"
                val clazzName = "com.duowan.kindsActivity.proxy.YYABTestClientProxyHelper"
                val clazz = Class.forName(clazzName)
                val method = clazz.getMethod(methodName, Context::class.java)
                logger?.i(TAG, "proxy open")
                // Static method, so the receiver is null.
                method.invoke(null, context)
            } catch (e: Exception) {
                // Proxy failures are only logged; initialization still completes.
                logger?.e(TAG, e)
            }
        }
    }

    /**
     * Forwards ILogger calls to android.util.Log, passing "" for null messages except in the
     * three-argument e.
     */
    class Logger : ILogger {
        override fun w(tag: String, msg: String?) {
            Log.w(tag, msg ?: "")
        }

        override fun i(tag: String, msg: String?) {
            Log.i(tag, msg ?: "")
        }

        override fun v(tag: String, msg: String?) {
            Log.v(tag, msg ?: "")
        }

        override fun d(tag: String, msg: String?) {
            Log.d(tag, msg ?: "")
        }

        override fun e(tag: String, msg: String?) {
            Log.e(tag, msg ?: "")
        }

        override fun e(tag: String, msg: Throwable) {
            Log.e(tag, "", msg)
        }

        override fun e(tag: String, msg: String?, tr: Throwable) {
            Log.e(tag, msg, tr)
        }
    }
}
