/*
 * Gives Java callers one call per request kind that builds an OkHttp request with the given
 * HttpManager and enqueues it, so the continuation is resumed later from OkHttp's callback with
 * the parsed value or the failure.
 */
package com.yy.mobile.http

import kotlin.coroutines.Continuation

/**
 * Entry points of the coroutine requests: each builds the call with the HttpManager and resumes
 * the continuation with the parser's result.
 */
object HttpExecutor {

    @JvmStatic
    fun <T> get(manager: HttpManager, url: String, param: RequestParams?, headers: MutableMap<String, String>?,
                parser: ResponseParser<String, T>, cont: Continuation<T>) {
        manager.enqueue(manager.buildGet(url, param, headers), parser, cont)
    }

    @JvmStatic
    fun <T> post(manager: HttpManager, url: String, param: RequestParams?, headers: MutableMap<String, String>?,
                 parser: ResponseParser<String, T>, cont: Continuation<T>) {
        manager.enqueue(manager.buildPost(url, param, headers), parser, cont)
    }

    /**
     * The list variants build the same requests as get and post; any difference in result comes
     * only from the parser passed in.
     */
    @JvmStatic
    fun <T> getList(manager: HttpManager, url: String, param: RequestParams?, headers: MutableMap<String, String>?,
                    parser: ResponseParser<String, T>, cont: Continuation<T>) {
        get(manager, url, param, headers, parser, cont)
    }

    @JvmStatic
    fun <T> postList(manager: HttpManager, url: String, param: RequestParams?, headers: MutableMap<String, String>?,
                     parser: ResponseParser<String, T>, cont: Continuation<T>) {
        post(manager, url, param, headers, parser, cont)
    }

    /**
     * The JSON text is the body, while param goes into the query string.
     */
    @JvmStatic
    fun <T> postJson(manager: HttpManager, url: String, json: String, param: RequestParams?,
                     headers: MutableMap<String, String>?, parser: ResponseParser<String, T>, cont: Continuation<T>) {
        manager.enqueue(manager.buildPostJson(url, json, param, headers), parser, cont)
    }
}
