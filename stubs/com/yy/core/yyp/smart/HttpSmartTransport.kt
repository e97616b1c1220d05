// Stand-in for the signalling SDK's link that carries smart-protocol (YYP) requests to the app server: each
// request goes as JSON (its parameter names and values) to <base>/yyp/<serviceId>/<requestId>, and the JSON
// answer is read into the request's response class. Install it as ApiExecutor.transport.
package com.yy.core.yyp.smart

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import java.io.IOException
import network.HttpClientHolder
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpSmartTransport(private val base: String) : (ApiRequest) -> Observable<Any> {

    private val gson = Gson()

    override fun invoke(request: ApiRequest): Observable<Any> = Observable.fromCallable {
        val body = JsonObject()
        request.paramInfos?.forEachIndexed { i, param ->
            if (param != null) body.add(param.name, gson.toJsonTree(request.paramValues?.getOrNull(i)))
        }
        val call = (HttpClientHolder.client ?: OkHttpClient()).newCall(
            Request.Builder().url("$base/yyp/${request.serviceId}/${request.requestId}")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()
        )
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("smart request failed: ${response.code()}")
            gson.fromJson(response.body()!!.string(), request.responseClass) as Any
        }
    }
}
