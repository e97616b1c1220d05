/*
 * Collects per-call timing and size figures from OkHttp event callbacks into instance fields, then
 * turns them into one flat string map and posts it as an HTTP report when the call ends or fails.
 * Each Start callback stores a timestamp, and its End or Failed counterpart subtracts that
 * timestamp and passes the difference through Utils.logSlowRequest. A duration is therefore only
 * meaningful if its start event reached this same instance first. One instance holds one call's
 * state, and onCallEnd or onCallFailed must come last, because buildReportParams reads whatever
 * fields are set by then; unset fields stay 0, or -1 for totalDur.
 */
package com.yy.booster.httz.interfaces

import com.yy.booster.httz.YocksMonitor
import com.yy.booster.httz.strategy.ReportStrategyControl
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
import com.yy.booster.httz.task.ReportTask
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
import com.yy.booster.httz.uitls.Utils
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import org.json.JSONObject

/**
 * traceId is passed unchanged into every ReportTask this instance posts; all fields are plain vars
 * with no locking, except retryCount, which is atomic.
 */
class OkHttpEventHandleListenerImpl(
    val traceId: Long
) : BaseHttpEventHandleListener() {
    private var connectStartTime: Long = 0
    private var connectDur: Long = 0
    private var callStartTime: Long = 0
    private var dnsStartTime: Long = 0
    private var dnsDur: Long = 0
    private var secureConnectStartTime: Long = 0
    private var secureConnectDur: Long = 0
    private var traceIdHeader: String = ""
    private var uid = ""
    private var deviceId = ""
    private var remoteIp = ""
    private var protocol: String = ReportEvent.http.name
    private var responseCode: Int = 0
    private var localIps = arrayListOf<String>()
    private var responseBodyBytes: Long = 0
    private var requestHeadersStartTime: Long = 0
    private var requestHeadersDur: Long = 0
    private var requestBodyStartTime: Long = 0
    private var requestBodyDur: Long = 0
    /**
     * Starts at -1 rather than 0, so a call that never receives response headers reports -1 as its
     * response duration.
     */
    private var totalDur: Long = -1
    private var responseHeadersDur: Long = 0
    private var responseBodyDur: Long = 0
    private var responseHeaderSize: Long = 0
    private var requestHeaderSize: Long = 0
    private var enqueueTime: Long = 0
    private var dispatcherDur: Long = 0
    /**
     * Counts request-header starts; it is reported minus one and floored at zero.
     */
    private var retryCount = AtomicInteger(0)
    private var responseBodyStartTime: Long = 0
    private var responseHeadersStartTime: Long = 0
    private var responseHeadersEndTime: Long = 0
    private var connectionAcquiredTime: Long = 0
    private var requestHeadersEndTime: Long = 0
    private var callEndTime: Long = 0

    override fun onConnectionAcquired(connectionAcquiredTask: ConnectionAcquiredTask) {
        // A reused pooled connection fires no connect events, so this is the only place its remote
        // address is captured; the literal string "null" is stored when the socket or its address
        // is missing.
        remoteIp =
            if (connectionAcquiredTask.connection.socket()?.inetAddress?.hostAddress != null) connectionAcquiredTask.connection.socket()?.inetAddress!!.hostAddress else "null"
        connectionAcquiredTime = connectionAcquiredTask.timestamp
        protocol = connectionAcquiredTask.connection.protocol()?.toString() ?: "http"
        // Read from the custom "request-enqueue-time" request header and reported under
        // processDurKey.
        enqueueTime =
            Utils.parseLongOrZero(connectionAcquiredTask.call.request().headers()["request-enqueue-time"])
        // Time from call start to connection acquisition, so it includes any DNS and connect work
        // for a new connection; callStart 1000 and acquired 1120 gives 120.
        dispatcherDur = connectionAcquiredTime - callStartTime
    }

    override fun onConnectionReleased(connectionReleasedTask: ConnectionReleasedTask) {
    }

    override fun onRequestBodyStart(requestBodyStartTask: RequestBodyStartTask) {
        requestBodyStartTime = requestBodyStartTask.timestamp
    }

    override fun onRequestBodyEnd(requestBodyEndTask: RequestBodyEndTask) {
        requestBodyDur =
            Utils.logSlowRequest(requestBodyEndTask.timestamp - requestBodyStartTime, requestBodyEndTask)
    }

    override fun onConnectStart(connectStartTask: ConnectStartTask) {
        connectStartTime = connectStartTask.timestamp
    }

    override fun onConnectEnd(connectEndTask: ConnectEndTask) {
        connectDur =
            Utils.logSlowRequest(connectEndTask.timestamp - connectStartTime, connectEndTask)
        // Overwrites remoteIp with the resolved socket address of the new connection, or with the
        // literal string "null" when it is unresolved.
        remoteIp = if (connectEndTask.inetSocketAddress.address != null) connectEndTask.inetSocketAddress.address!!.hostAddress else "null"
    }

    /**
     * A failed attempt still records its elapsed connect time; when several routes are tried,
     * connectStartTime and connectDur are overwritten each time, so only the last attempt is kept.
     */
    override fun onConnectFailed(connectFailedTask: ConnectFailedTask) {
        connectDur =
            Utils.logSlowRequest(connectFailedTask.timestamp - connectStartTime, connectFailedTask)
    }

    override fun onRequestHeadersStart(requestHeadersStartTask: RequestHeadersStartTask) {
        // headers are sent once per attempt, so retries and redirects are counted here
        retryCount.getAndIncrement()
        requestHeadersStartTime = requestHeadersStartTask.timestamp
    }

    override fun onRequestHeadersEnd(requestHeadersEndTask: RequestHeadersEndTask) {
        requestHeadersEndTime = requestHeadersEndTask.timestamp
        // Header size in bytes from byteCount, or 0 when the request or its headers are null.
        requestHeaderSize = requestHeadersEndTask.call.request()?.headers()?.byteCount() ?: 0L
        requestHeadersDur =
            Utils.logSlowRequest(requestHeadersEndTask.timestamp - requestHeadersStartTime, requestHeadersEndTask)
    }

    override fun onResponseHeadersEnd(responseHeadersEndTask: ResponseHeadersEndTask) {
        responseHeaderSize = responseHeadersEndTask.response.headers().byteCount()
        responseHeadersEndTime = responseHeadersEndTask.timestamp
        responseCode = responseHeadersEndTask.response.code()
        responseHeadersDur =
            Utils.logSlowRequest(responseHeadersEndTime - responseHeadersStartTime, responseHeadersEndTask)
        // Measured from the response's own sentRequestAtMillis rather than from any timestamp
        // stored by this listener.
        totalDur =
            Utils.logSlowRequest(responseHeadersEndTime - responseHeadersEndTask.response.sentRequestAtMillis(), responseHeadersEndTask)
    }

    override fun onResponseHeadersStart(responseHeadersStartTask: ResponseHeadersStartTask) {
        responseHeadersStartTime = responseHeadersStartTask.timestamp
    }

    override fun onCallStart(callStartTask: CallStartTask) {
        callStartTime = callStartTask.timestamp
        // Falls back to the literal string "null" when the request has no "x-traceid" header.
        traceIdHeader = callStartTask.call.request().header("x-traceid") ?: "null"
        // uid stores the call's current page and deviceId its current network; they are reported
        // under curPageKey and netIfKey respectively.
        uid = callStartTask.currentPage
        deviceId = callStartTask.currentNet
        localIps = callStartTask.localIps

    }

    override fun onCallEnd(callEndTask: CallEndTask) {
        // Only the success path records callEndTime, and it must be set before reporting because
        // interRequestDur reads it.
        callEndTime = callEndTask.timestamp
        reportCallEnd(callEndTask)
    }

    override fun onCallFailed(callFailedTask: CallFailedTask) {
        reportCallFailed(callFailedTask)
    }

    override fun onResponseBodyStart(responseBodyStartTask: ResponseBodyStartTask) {
        responseBodyStartTime = responseBodyStartTask.timestamp
    }

    override fun onResponseBodyEnd(responseBodyEndTask: ResponseBodyEndTask) {
        responseBodyDur =
            Utils.logSlowRequest(responseBodyEndTask.timestamp - responseBodyStartTime, responseBodyEndTask)
        responseBodyBytes = responseBodyEndTask.byteCount
    }

    override fun onDnsStart(dnsStartTask: DnsStartTask) {
        dnsStartTime = dnsStartTask.timestamp
    }

    override fun onDnsEnd(dnsEndTask: DnsEndTask) {
        dnsDur =
            Utils.logSlowRequest(dnsEndTask.timestamp - dnsStartTime, dnsEndTask)
    }

    override fun onSecureConnectStart(secureConnectStartTask: SecureConnectStartTask) {
        secureConnectStartTime = secureConnectStartTask.timestamp
    }

    override fun onSecureConnectEnd(secureConnectEndTask: SecureConnectEndTask) {
        secureConnectDur =
            Utils.logSlowRequest(secureConnectEndTask.timestamp - secureConnectStartTime, secureConnectEndTask)
    }

    /**
     * Checks shouldReport with success=true and the request host (empty when there is no URL),
     * then adds the per-call fields on top of the shared ones.
     */
    private fun reportCallEnd(task: CallEndTask) {
        val type = ReportEvent.http
        val host = task.call.request()?.url()?.host() ?: ""
        if (!ReportStrategyControl.shouldReport(true, type, host)) {
            return
        }
        val params = buildReportParams(null)
        // An unknown body length of -1 is clamped to 0 before header bytes are added; for example,
        // length -1 with 300 header bytes gives 300.
        params[requestSizeKey] = (
                (task.call.request().body()?.contentLength() ?: 0L).coerceAtLeast(0L)
                        + getRequestHeaderBytes(task.call)
                ).toString()
        params[urlKey] = resolveUrl(task.call).toString()
        params[resultCodeKey] = responseCode.toString()
        params[proMedKey] = task.call.request().method()
        YocksMonitor.instance.post(ReportTask(traceId, ReportEvent.http, params))
    }

    /**
     * Passes success=false to shouldReport; the exception message is carried into the extension
     * JSON under "ioe", with an empty string when the message is null.
     */
    private fun reportCallFailed(task: CallFailedTask) {
        val type = ReportEvent.http
        val host = task.call.request()?.url()?.host() ?: ""
        if (!ReportStrategyControl.shouldReport(false, type, host)) {
            return
        }
        val extras = HashMap<String, String>()
        extras["ioe"] = task.exception.message ?: ""
        val params = buildReportParams(extras)
        params[requestSizeKey] = (
            (task.call.request().body()?.contentLength() ?: 0L).coerceAtLeast(0L)
                + getRequestHeaderBytes(task.call)
            ).toString()
        params[urlKey] = resolveUrl(task.call).toString()
        // Uses the last stored responseCode, which is still 0 if the failure happened before any
        // response headers arrived.
        params[resultCodeKey] = Utils.mapErrorCode(responseCode, task.exception).toString()
        params[proMedKey] = task.call.request().method()
        YocksMonitor.instance.post(ReportTask(traceId, ReportEvent.http, params))
    }

    /**
     * Fills every key shared by the success and failure reports from the current field values;
     * moreParams may be null, and its entries go only into the extension JSON.
     */
    private fun buildReportParams(moreParams: HashMap<String, String>?): HashMap<String, String> {
        val params = HashMap<String, String>()
        params[urlIpKey] = remoteIp
        params[sdkVerKey] = "1.0.5.7-202102132141"
        params[netlibVerKey] = "ok3"
        params[channelId] = YocksMonitor.instance.reporter?.getSessionId() ?: ""
        params[businessKey] = YocksMonitor.instance.business
        params[tlsDurKey] = secureConnectDur.toString()
        params[connDurKey] = connectDur.toString()
        params[dnsDurKey] = dnsDur.toString()
        params[netIfKey] = deviceId
        params[ipOutKey] = localIps.toString()
        // "1" when no connect duration was measured during this call, for example when a pooled
        // connection was reused.
        params[cacheKey] = if (connectDur == 0L) "1" else "0"
        params[responseSizeKey] = (responseBodyBytes + responseHeaderSize).toString()
        params[responseDurKey] = totalDur.toString()
        params[traceIdKey] = traceIdHeader
        params[curPageKey] = uid
        params[proTypeKey] = protocol
        params[requestDurKey] = (requestHeadersDur + requestBodyDur).toString()
        params[simpleRateKey] =
            YocksMonitor.instance.strategy?.sampleRate.toString()
        params[processDurKey] = enqueueTime.toString()
        // connection setup plus the time from acquiring the connection to the end of the response headers
        val okhttpDur = connectDur + dnsDur
        // With dns 20, connect 50, acquired at 1000 and headers ended at 1300, the total is
        // 70+300=370; when bodyDur is not positive (for example, headers never ended), only 70 is
        // reported.
        val bodyDur = responseHeadersEndTime - connectionAcquiredTime
        params[totalDurKey] = if (bodyDur > 0) (okhttpDur + bodyDur).toString() else okhttpDur.toString()
        val exJson = JSONObject()
        // Extras are put first, so any of them sharing a name with the fixed keys below is
        // overwritten.
        moreParams?.forEach { (k, v) ->
            exJson.put(k, v)
        }
        exJson.put("responseHeadersDur", responseHeadersDur)
        exJson.put("responseBodyDur", responseBodyDur)
        // Three header sends are reported as 2, and a single send as 0.
        exJson.put("retryORredirectCount", (retryCount.get() - 1).coerceAtLeast(0))
        exJson.put("okhttp_dispatcher_dur", dispatcherDur)
        exJson.put("header_rsp_size", responseHeaderSize)
        exJson.put("header_req_size", requestHeaderSize)
        // Splits the exchange into phases: sending runs from connection acquisition to
        // request-headers end, receiving from there to response-headers start, and interRequestDur
        // from response-headers start to call end.
        exJson.put("sendingDur",requestHeadersEndTime - connectionAcquiredTime)
        exJson.put("receiveDataDur", responseHeadersStartTime - requestHeadersEndTime)
        exJson.put("interRequestDur", callEndTime - responseHeadersStartTime)
        params[entend0Key] = exJson.toString()
        return params
    }

    /**
     * Returns 0 when the call, its request or its headers are null.
     */
    private fun getRequestHeaderBytes(call: Call?): Long {
        return call?.request()?.headers()?.byteCount() ?: 0
    }
}
