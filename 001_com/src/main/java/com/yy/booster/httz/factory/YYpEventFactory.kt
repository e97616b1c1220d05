/*
 * Creates per-call listeners for YYp events. Each create call draws a new trace id and asks every
 * registered fetcher for a handle listener. If any listener is returned and the monitor's strategy
 * allows reporting, those listeners are stored under the trace id. The call then gets a listener
 * that turns request, response and error callbacks into tasks posted to YocksMonitor. Otherwise
 * the call gets the empty listener and nothing is stored.
 */
package com.yy.booster.httz.factory

import android.util.Log
import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.interfaces.IYYpEventFetcher
import com.yy.booster.httz.interfaces.IYYpEventHandleListener
import com.yy.booster.httz.interfaces.TAG
import com.yy.booster.httz.interfaces.YYpEventHandleListenerImpl
import com.yy.booster.httz.interfaces.YYpEventListener
import com.yy.booster.httz.task.YYpFailedTask
import com.yy.booster.httz.task.YYpRequestTask
import com.yy.booster.httz.task.YYpResponseTask
import java.util.concurrent.ConcurrentHashMap

object YYpEventFactory {
    // Handle listeners registered for each trace id
    val listenersByTraceId = ConcurrentHashMap<Long, List<IYYpEventHandleListener>>()
    /**
     * Starts with one built-in fetcher that returns a non-null YYpEventHandleListenerImpl. Since
     * addFetcher only appends, the mapNotNull result below is never empty, so canReport alone
     * decides the outcome.
     */
    private val iEventFetcherList = arrayListOf<IYYpEventFetcher>(object : IYYpEventFetcher {
        override fun getListener(kind: Int, subKind: Int, traceIds: String): IYYpEventHandleListener? {
            return YYpEventHandleListenerImpl(kind, subKind, traceIds)
        }
    })

    fun addFetcher(fetcher: IYYpEventFetcher) {
        iEventFetcherList.add(fetcher)
    }

    fun getInstance(): YYpEventListener.Factory = object : YYpEventListener.Factory {
        override fun create(kind: Int, subKind: Int, traceIds: String): YYpEventListener {
            // A trace id is consumed even when the empty listener is returned.
            val traceId = YocksMonitor.nextTraceId()

            val listeners = iEventFetcherList.mapNotNull {
                it.getListener(kind, subKind, traceIds)
            }

            // A missing strategy counts as not allowed to report.
            val canReport = YocksMonitor.strategy?.canReport() ?: false
            return if (listeners.isNotEmpty() && canReport) {
                listenersByTraceId[traceId] = listeners
                InnerYYpEventHandleListener(traceId, traceIds)
            } else {
                Log.d(TAG, "can report:$canReport")
                YYpEventListener.getEmpty()
            }
        }
    }

    private class InnerYYpEventHandleListener(private val traceId: Long, traceIds: String) : YYpEventListener(traceIds) {
        override fun onRequest(kind: Int, subKind: Int, time: Long) {
            // Each reporter-supplied value falls back to an empty string when no reporter is set.
            YocksMonitor.post(YYpRequestTask(kind, subKind, time).setCurrentNet(YocksMonitor.reporter?.getDeviceId() ?: "").setCurrentPage(YocksMonitor.reporter?.getNetworkType() ?: "").addLocalIps(YocksMonitor.reporter?.getExtraTags()).setTraceId(traceId).setTraceIds(traceIds))
        }

        override fun onResponse(kind: Int, subKind: Int, time: Long) {
            YocksMonitor.post(YYpResponseTask(kind, subKind, time).setTraceId(traceId).setTraceIds(traceIds))
        }

        override fun onError(kind: Int, subKind: Int, code: Int, msg: String) {
            YocksMonitor.post(YYpFailedTask(kind, subKind, code, msg).setTraceId(traceId).setTraceIds(traceIds))
        }
    }
}
