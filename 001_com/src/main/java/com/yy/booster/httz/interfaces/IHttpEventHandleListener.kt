/*
 * Defines the per-call HTTP event handler. It has a URL slot and one callback per OkHttp call
 * phase: call start, end and failure, DNS, connect, TLS, connection acquire and release, and
 * request and response headers and bodies. Each callback receives its own task type.
 * IOkHttpEventFetcher supplies instances, and BaseHttpEventHandleListener implements the URL slot.
 */
package com.yy.booster.httz.interfaces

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
import okhttp3.HttpUrl

interface  IHttpEventHandleListener {
    /**
     * Lets the caller fix which URL is reported. In BaseHttpEventHandleListener, getUrl stays null
     * until this is called, and resolveUrl then falls back to the call's request URL.
     */
    fun setUrl(url: HttpUrl)
    fun getUrl(): HttpUrl?

    fun onConnectionAcquired(task: ConnectionAcquiredTask)
    fun onConnectionReleased(task: ConnectionReleasedTask)
    fun onRequestBodyStart(task: RequestBodyStartTask)
    fun onRequestBodyEnd(task: RequestBodyEndTask)
    fun onConnectStart(task: ConnectStartTask)
    fun onConnectEnd(task: ConnectEndTask)
    /**
     * The failure callbacks, connect and call, carry their own task types, separate from the
     * matching end events.
     */
    fun onConnectFailed(task: ConnectFailedTask)
    fun onRequestHeadersStart(task: RequestHeadersStartTask)
    fun onRequestHeadersEnd(task: RequestHeadersEndTask)
    fun onResponseHeadersEnd(task: ResponseHeadersEndTask)
    fun onResponseHeadersStart(task: ResponseHeadersStartTask)
    fun onCallStart(task: CallStartTask)
    fun onCallEnd(task: CallEndTask)
    /**
     * A call ends through either onCallEnd or onCallFailed.
     */
    fun onCallFailed(task: CallFailedTask)
    fun onResponseBodyStart(task: ResponseBodyStartTask)
    fun onResponseBodyEnd(task: ResponseBodyEndTask)
    fun onDnsStart(task: DnsStartTask)
    fun onDnsEnd(task: DnsEndTask)
    fun onSecureConnectStart(task: SecureConnectStartTask)
    fun onSecureConnectEnd(task: SecureConnectEndTask)
}
