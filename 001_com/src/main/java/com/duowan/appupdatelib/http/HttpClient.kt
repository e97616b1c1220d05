package com.duowan.appupdatelib.http

import com.yy.mobile.http.BaseNetwork
import okhttp3.OkHttpClient

/**
 * The update SDK's requests run on the app's shared OkHttp client.
 */
object HttpClient {
    val client: OkHttpClient
        get() = BaseNetwork.getOkHttpClient()
}
