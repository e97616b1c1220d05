/*
 * Turns a URL, optional RequestParams and headers into an OkHttp request and runs it
 * asynchronously, handing the body text to a ResponseParser and the outcome to a coroutine
 * continuation. GET and JSON POST put string and list params into the query string; form POST puts
 * them in the body. One shared instance built on BaseNetwork's client serves callers of
 * instance().
 */
package com.yy.mobile.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Builds and runs the app's JSON API calls on OkHttp: GET with the params as query, POST as a
 * form (multipart when there are file or byte parts), or POST of a JSON text. The answer's body
 * goes through a ResponseParser; a failed call or a non-2xx answer resumes with an IOException.
 */
class HttpManager(private val client: OkHttpClient) {

    companion object {
        private val JSON: MediaType? = MediaType.parse("application/json; charset=utf-8")

        @Volatile
        private var sInstance: HttpManager? = null

        @JvmStatic
        fun instance(): HttpManager {
            // Double-checked locking on the volatile field makes at most one instance even under
            // concurrent first calls.
            return sInstance ?: synchronized(this) {
                sInstance ?: HttpManager(BaseNetwork.getOkHttpClient()).also { sInstance = it }
            }
        }
    }

    private fun urlWithQuery(url: String, param: RequestParams?): HttpUrl {
        // HttpUrl.get throws IllegalArgumentException for a URL it cannot parse, so a bad url
        // fails here, before any call is made.
        val builder = HttpUrl.get(url).newBuilder()
        param?.stringParams?.forEach { (k, v) -> builder.addQueryParameter(k, v) }
        // Each list value becomes its own repeated query parameter, e.g. id with values 1 and 2
        // gives id=1&id=2.
        param?.listParams?.forEach { (k, values) -> values.forEach { builder.addQueryParameter(k, it) } }
        return builder.build()
    }

    private fun Request.Builder.addHeaders(headers: Map<String, String>?): Request.Builder {
        // header() sets the name to this single value rather than adding a second one.
        headers?.forEach { (k, v) -> header(k, v) }
        return this
    }

    fun buildGet(url: String, param: RequestParams?, headers: Map<String, String>?): Request =
        Request.Builder().url(urlWithQuery(url, param)).addHeaders(headers).get().build()

    fun buildPost(url: String, param: RequestParams?, headers: Map<String, String>?): Request {
        // Only file or byte-array parts switch the body to multipart, with string and list params
        // as plain form-data fields; otherwise it is a url-encoded form, empty when param is null.
        val body: RequestBody = if (param != null && (param.fileParams.isNotEmpty() || param.byteArrayParams.isNotEmpty())) {
            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            param.stringParams.forEach { (k, v) -> multipart.addFormDataPart(k, v) }
            param.listParams.forEach { (k, values) -> values.forEach { multipart.addFormDataPart(k, it) } }
            param.fileParams.forEach { (k, part) ->
                multipart.addFormDataPart(k, part.fileName,
                    RequestBody.create(part.mimeType?.let { MediaType.parse(it) }, part.file))
            }
            param.byteArrayParams.forEach { (k, part) ->
                multipart.addFormDataPart(k, part.fileName,
                    RequestBody.create(part.mimeType?.let { MediaType.parse(it) }, part.data))
            }
            multipart.build()
        } else {
            val form = FormBody.Builder()
            param?.stringParams?.forEach { (k, v) -> form.add(k, v) }
            param?.listParams?.forEach { (k, values) -> values.forEach { form.add(k, it) } }
            form.build()
        }
        return Request.Builder().url(url).addHeaders(headers).post(body).build()
    }

    fun buildPostJson(url: String, json: String, param: RequestParams?, headers: Map<String, String>?): Request =
        Request.Builder().url(urlWithQuery(url, param)).addHeaders(headers)
            .post(RequestBody.create(JSON, json)).build()

    /** Runs the call and resumes cont with the parsed body. */
    fun <T> enqueue(request: Request, parser: ResponseParser<String, T>, cont: Continuation<T>) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                cont.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // response.use closes the body on every path, including the throws.
                val result = try {
                    response.use {
                        // A non-2xx answer is turned into an IOException so the caller sees a
                        // failure instead of a parsed error body.
                        if (!it.isSuccessful) {
                            throw IOException("HTTP ${it.code()} for ${request.url()}")
                        }
                        parser.parse(it.body()?.string() ?: "")
                    }
                } catch (t: Throwable) {
                    cont.resumeWithException(t)
                    return
                }
                // resume sits outside the try so a throw from resume itself is not caught and
                // turned into a second resume of the same continuation.
                cont.resume(result)
            }
        })
    }
}
