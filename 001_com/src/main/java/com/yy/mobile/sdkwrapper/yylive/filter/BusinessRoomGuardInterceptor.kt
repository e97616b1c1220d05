/*
 * Short-circuits OkHttp requests whose full URL string BroFilterManager.isHttpBlocked reports as
 * blocked. It answers them locally with a built response, and all other requests go on down the
 * chain unchanged.
 */
package com.yy.mobile.sdkwrapper.yylive.filter

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class BusinessRoomGuardInterceptor : Interceptor {
    companion object {
        private const val TAG = "BusinessRoomGuardInterceptor"

        private val JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")
        private const val EMPTY_JSON = "{}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val reqUrl = request.url().toString()

        return if (BroFilterManager.isHttpBlocked(reqUrl)) {
            // The synthetic reply never reaches the network: HTTP/1.1 status 403 with a JSON body
            // of "{}", so callers that parse JSON still get an empty object.
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(403)
                .message("Blocked by nonInteractiveGuard")
                .body(ResponseBody.create(JSON_MEDIA_TYPE, EMPTY_JSON))
                .build()
        } else {
            chain.proceed(request)
        }
    }
}
