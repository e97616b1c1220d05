/*
 * Keeps an optional URL for an HTTP event handler; resolveUrl prefers it over the call's own
 * request URL.
 */
package com.yy.booster.httz.interfaces

import okhttp3.Call
import okhttp3.HttpUrl

abstract class BaseHttpEventHandleListener : IHttpEventHandleListener {
    private var url: HttpUrl? = null
    override fun setUrl(url: HttpUrl) {
        this.url = url
    }

    override fun getUrl(): HttpUrl? = url

    fun resolveUrl(call: Call): HttpUrl {
        return url ?: call.request().url()
    }
}
