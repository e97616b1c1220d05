/*
 * Forwards each OkHttp call lifecycle callback to YocksMonitor as a task object built from the
 * callback's arguments. One instance serves one call: OkHttpEventFactory creates it with an id
 * from YocksMonitor.nextTraceId, and every task is stamped with that id through withEventId, so
 * tasks from the same call can be matched. Posting hands the work to the monitor's handler thread,
 * so the OkHttp thread only builds and enqueues a task. Some callbacks also attach the request's
 * x-traceid header value via withTraceId, which is an empty string when the header is absent.
 */
package com.yy.booster.httz.factory

import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.task.CallEndTask
import com.yy.booster.httz.task.CallFailedTask
import com.yy.booster.httz.task.CallStartTask
import com.yy.booster.httz.task.ConnectEndTask
import com.yy.booster.httz.task.ConnectFailedTask
import com.yy.booster.httz.task.ConnectStartTask
import com.yy.booster.httz.task.ConnectionAcquiredTask
import com.yy.booster.httz.task.ConnectionReleasedTask
import com.yy.booster.httz.task.DnsEndTask
import com.yy.booster.httz.task.DnsStartTask
import com.yy.booster.httz.task.RequestBodyEndTask
import com.yy.booster.httz.task.RequestBodyStartTask
import com.yy.booster.httz.task.RequestHeadersEndTask
import com.yy.booster.httz.task.RequestHeadersStartTask
import com.yy.booster.httz.task.ResponseBodyEndTask
import com.yy.booster.httz.task.ResponseBodyStartTask
import com.yy.booster.httz.task.ResponseHeadersEndTask
import com.yy.booster.httz.task.ResponseHeadersStartTask
import com.yy.booster.httz.task.SecureConnectEndTask
import com.yy.booster.httz.task.SecureConnectStartTask
import com.yy.booster.httz.task.UrlChangeTask

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Internal listener that posts every OkHttp event as a task to YocksMonitor.
 */
class InnerEventListener(private val traceId: Long) : EventListener() {
    override fun connectFailed(call: Call,
                               inetSocketAddress: InetSocketAddress,
                               proxy: Proxy,
                               protocol: Protocol?,
                               ioe: IOException) {
        // protocol is nullable and is forwarded as is, together with the IOException that ended
        // this connect attempt.
        YocksMonitor.post(ConnectFailedTask(call, inetSocketAddress, proxy, protocol, ioe)
                .withEventId(traceId)
                .withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun callEnd(call: Call) {
        // Tagged only with the event id, not with the x-traceid header value.
        YocksMonitor.post(CallEndTask(call).withEventId(traceId))
    }

    override fun responseHeadersStart(call: Call) {
        YocksMonitor.post(ResponseHeadersStartTask(call).withEventId(traceId).withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun requestHeadersStart(call: Call) {
        YocksMonitor.post(RequestHeadersStartTask(call).withEventId(traceId))
    }

    override fun callStart(call: Call) {
        // Reporter data is read now, on the calling thread. With no reporter, the extra tags are
        // null and the device id and network type become empty strings.
        YocksMonitor.post(CallStartTask(call)
                .withExtraTags(YocksMonitor.reporter?.getExtraTags())
                .withDeviceId(YocksMonitor.reporter?.getDeviceId() ?: "")
                .withNetworkType(YocksMonitor.reporter?.getNetworkType() ?: "")
                .withEventId(traceId)
                .withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        YocksMonitor.post(ConnectStartTask(call,
                inetSocketAddress,
                proxy)
                .withEventId(traceId)
                .withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun callFailed(call: Call, ioe: IOException) {
        // The failure task carries the IOException; like callEnd, this ends the call's event
        // sequence.
        YocksMonitor.post(CallFailedTask(call, ioe).withEventId(traceId))
    }

    override fun requestBodyStart(call: Call) {
        YocksMonitor.post(RequestBodyStartTask(call).withEventId(traceId))
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        // Carries the domain name and the resolved addresses, and shares the call's event id with
        // dnsStart, so the two can be paired.
        YocksMonitor.post(DnsEndTask(call, domainName, inetAddressList)
                .withEventId(traceId)
                .withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        // byteCount is the request body size that OkHttp reports once the body has been written.
        YocksMonitor.post(RequestBodyEndTask(call, byteCount).withEventId(traceId))
    }

    override fun connectEnd(call: Call,
                            inetSocketAddress: InetSocketAddress,
                            proxy: Proxy,
                            protocol: Protocol?) {
        YocksMonitor.post(ConnectEndTask(call, inetSocketAddress, proxy, protocol)
                .withEventId(traceId)
                .withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        YocksMonitor.post(RequestHeadersEndTask(call).withEventId(traceId))
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // The Response object itself goes into the task, which runs later on the handler thread.
        YocksMonitor.post(ResponseHeadersEndTask(call, response).withEventId(traceId).withTraceId(OkHttpEventFactory.getTraceId(call)))
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        YocksMonitor.post(ResponseBodyEndTask(call, byteCount).withEventId(traceId))
    }

    override fun dnsStart(call: Call, domainName: String) {
        YocksMonitor.post(DnsStartTask(call, domainName).withEventId(traceId))
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // handshake is nullable and is forwarded unchanged.
        YocksMonitor.post(SecureConnectEndTask(call, handshake).withEventId(traceId))
    }

    override fun responseBodyStart(call: Call) {
        YocksMonitor.post(ResponseBodyStartTask(call).withEventId(traceId))
    }

    override fun secureConnectStart(call: Call) {
        YocksMonitor.post(SecureConnectStartTask(call).withEventId(traceId))
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        // Acquired and released events both carry the Connection, so each pair shares the event id
        // and the connection object.
        YocksMonitor.post(ConnectionAcquiredTask(call, connection).withEventId(traceId))
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        YocksMonitor.post(ConnectionReleasedTask(call, connection).withEventId(traceId))
    }

    /**
     * Posts a task for a changed request URL.
     */
    fun changeUrl(newUrl: HttpUrl) {
        // Not an OkHttp callback: it is reached through OkHttpEventFactory.notifyUrlChange when an
        // interceptor reports a rewritten URL, and the task gets only the event id.
        YocksMonitor.post(UrlChangeTask(newUrl).withEventId(traceId))
    }
}
