package com.yy.common.http

import com.yy.mobile.config.ConfigUrlProvider
import java.util.concurrent.ConcurrentHashMap
import network.HttpClientHolder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the Retrofit clients of the app's HTTP APIs on the shared OkHttp client: JSON through Gson,
 * answers as RxJava streams. getService/get keep one client per host and interface; create makes a
 * new one each time.
 */
class HttpServiceManager private constructor() {

    private val services = ConcurrentHashMap<String, Any>()

    fun <T> create(baseUrl: String, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(HttpClientHolder.client ?: OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)

    fun <T> getService(host: String, service: Class<T>): T =
        service.cast(services.getOrPut(host + "|" + service.name) { create(host, service) as Any })

    fun <T> get(host: String, service: Class<T>): T = getService(host, service)

    /** For APIs whose calls carry their full URL: based on the current environment's server. */
    fun <T> getApi(service: Class<T>): T = getService(ConfigUrlProvider.getPrefixServerOther(), service)

    companion object {
        private val INSTANCE = HttpServiceManager()

        @JvmStatic
        fun getInstance(): HttpServiceManager = INSTANCE

        @JvmStatic
        fun instance(): HttpServiceManager = INSTANCE
    }
}
