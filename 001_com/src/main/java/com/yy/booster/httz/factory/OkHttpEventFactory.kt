/*
 * Builds the per-call OkHttp listener and records which handlers should process that call's
 * events. When OkHttp asks eventListenerFactory for a listener, createInnerListener takes a fresh
 * id and gathers listeners from the registered fetchers, plus a built-in one when reporting is
 * allowed. It stores that list in listenerMap under the id and returns an InnerEventListener
 * carrying the same id.
 */
package com.yy.booster.httz.factory

import android.util.Log

import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.interfaces.IHttpEventHandleListener
import com.yy.booster.httz.interfaces.IOkHttpEventFetcher
import com.yy.booster.httz.interfaces.OkHttpEventHandleListenerImpl

import java.util.concurrent.ConcurrentHashMap

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.internal.http.RealInterceptorChain

object OkHttpEventFactory {
    val listenerMap = ConcurrentHashMap<Long, MutableList<IHttpEventHandleListener>>()
    /**
     * 事件监听者
     */
    private val fetchers: ArrayList<IOkHttpEventFetcher> = ArrayList()

    /**
     * 创建OkHttp事件监听器的工厂
     */
    val eventListenerFactory: EventListener.Factory = object : EventListener.Factory {
        override fun create(call: Call): EventListener {
            return createInnerListener(call)
        }
    }

    private fun createInnerListener(call: Call): InnerEventListener {
        val traceId = YocksMonitor.nextTraceId()

        val list = mutableListOf<IHttpEventHandleListener>()

        //业务方
        fetchers.mapNotNull {
            // Fetchers that return null are skipped, so a fetcher can opt out per call.
            it.getListener(call, traceId)
        }.let {
            list.addAll(it)
        }

        (YocksMonitor.strategy?.canReport() ?: false).let {
            Log.d("YocksMonitor", "can report:$it")
            if (it) {
                val listener: IHttpEventHandleListener = OkHttpEventHandleListenerImpl(traceId)
                list.add(listener)
            }
        }

        listenerMap[traceId] = list

        return InnerEventListener(traceId)
    }

    /**
     * 外部可注册事件监听者
     */
    fun registerFetcher(eventListener: IOkHttpEventFetcher) {
        fetchers.add(eventListener)
    }

    fun getTraceId(call: Call): String {
        return call.request().header("x-traceid") ?: ""
    }

    @JvmStatic
    fun notifyUrlChange(chain: Interceptor.Chain?, newUrl: HttpUrl) {
        // Does nothing unless the chain is OkHttp's RealInterceptorChain and its listener is an
        // InnerEventListener.
        if (chain is RealInterceptorChain) {
            val eventListener: EventListener = chain.eventListener()
            if (eventListener is InnerEventListener) {
                eventListener.changeUrl(newUrl)
            }
        }
    }
}
