/*
 * Supplies a default OkHttpClient, builds others from an IHttpNetConfig, and exposes a nullable
 * Dispatcher.
 */
package com.yy.mobile.framework.unionapi

import com.yy.mobile.http.config.IHttpNetConfig
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

interface IOkHttpWrapperCore {
    fun getDefaultClient(): OkHttpClient
    fun createClient(config: IHttpNetConfig): OkHttpClient
    fun getDispatcher(): Dispatcher?
}
