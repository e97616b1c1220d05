/*
 * Supplies an HTTP handler for an OkHttp call and trace id, or null.
 */
package com.yy.booster.httz.interfaces

import okhttp3.Call

interface IOkHttpEventFetcher {
    fun getListener(call: Call, traceId: Long): IHttpEventHandleListener?
}
