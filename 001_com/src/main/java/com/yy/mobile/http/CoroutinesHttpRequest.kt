/*
 * Turns callback-based HttpExecutor requests into suspend functions that return a response
 * envelope. Each function suspends with suspendCoroutine and passes its continuation to one
 * HttpExecutor method, together with the caller's parser or, when that is null, a built-in one.
 * The list variants read code, message and the data array by hand. The single-item variants give
 * the whole body to Gson through a TypeToken. An empty body skips parsing and yields an envelope
 * with code -13.
 */
package com.yy.mobile.http

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.suspendCoroutine

object CoroutinesHttpRequest {

    /**
     * The default parser is used only when parser is null. Because the function is inline with
     * reified T, the lambda can use T::class.java.
     */
    suspend inline fun <reified T : Any> getNetDataList(url: String, param: RequestParams? = null, headers: MutableMap<String, String>? = null, parser: ResponseParser<String, BaseNetDataList<T>>? = null): BaseNetDataList<T> {
        return suspendCoroutine {
            HttpExecutor.getList(HttpManager.instance(), url, param, headers, parser
                ?: ResponseParser<String, BaseNetDataList<T>> { response ->
                    if (response.isNotEmpty()) {

                        val rootJsonObject = JsonParser().parse(response)

                        // Both keys must exist in a JSON object. A missing key makes get return
                        // null and the following asInt or asString throw.
                        val code = rootJsonObject.asJsonObject["code"].asInt
                        val message = rootJsonObject.asJsonObject["message"].asString
                        var jsonArray: JsonArray? = null
                        // A data value that is missing, null or not an array is swallowed here.
                        // jsonArray stays null, so the envelope carries a null list instead of
                        // failing.
                        try {
                            jsonArray = rootJsonObject.asJsonObject["data"].asJsonArray
                        } catch (e: Exception) {
                        }

                        var list: List<T>? = null
                        // An empty array also leaves list null rather than empty. For example,
                        // "data":[] gives list == null.
                        if (jsonArray != null && jsonArray.size() > 0) {
                            list = com.yy.mobile.util.json.JsonParser.parseList(jsonArray, T::class.java)
                        }

                        BaseNetDataList<T>(code, message, list)

                    } else {
                        // An empty body never reaches a JSON parser. It becomes code -13 with
                        // message "empty string".
                        BaseNetDataList<T>().apply { code = -13;message = "empty string" }
                    }
                }, it)
        }
    }

    /**
     * The built-in parser is the same as in getNetDataList, but the request goes through
     * HttpExecutor.postList.
     */
    suspend inline fun <reified T : Any> postNetDataList(url: String, param: RequestParams? = null, headers: MutableMap<String, String>? = null, parser: ResponseParser<String, BaseNetDataList<T>>? = null): BaseNetDataList<T> {
        return suspendCoroutine {
            HttpExecutor.postList(HttpManager.instance(), url, param, headers, parser
                ?: ResponseParser<String, BaseNetDataList<T>> { response ->
                    if (response.isNotEmpty()) {

                        val rootJsonObject = JsonParser().parse(response)

                        val code = rootJsonObject.asJsonObject["code"].asInt
                        val message = rootJsonObject.asJsonObject["message"].asString
                        var jsonArray: JsonArray? = null
                        try {
                            jsonArray = rootJsonObject.asJsonObject["data"].asJsonArray
                        } catch (e: Exception) {
                        }

                        var list: List<T>? = null
                        if (jsonArray != null && jsonArray.size() > 0) {
                            list = com.yy.mobile.util.json.JsonParser.parseList(jsonArray, T::class.java)
                        }

                        BaseNetDataList<T>(code, message, list)

                    } else {
                        BaseNetDataList<T>().apply { code = -13;message = "empty string" }
                    }
                }, it)
        }
    }

    /**
     * T may be nullable here, unlike the list variants, which require T : Any.
     */
    suspend inline fun <reified T : Any?> getNetData(url: String, param: RequestParams? = null, headers: MutableMap<String, String>? = null, parser: ResponseParser<String, BaseNetData<T>>? = null): BaseNetData<T> {
        return suspendCoroutine {
            HttpExecutor.get(HttpManager.instance(), url, param, headers, parser
                ?: ResponseParser<String, BaseNetData<T>> { response ->
                    if (response.isNotEmpty()) {
                        // The anonymous TypeToken subclass records BaseNetData<T> with the reified
                        // T. Gson can then build the data field as T instead of a generic map or
                        // list.
                        val type = object : TypeToken<BaseNetData<T>>() {}.type
                        BaseNetDataUtil.gson().fromJson<BaseNetData<T>>(response, type)
                    } else {
                        BaseNetData<T>().apply { code = -13;message = "empty string" }
                    }
                }, it)
        }
    }

    suspend inline fun <reified T : Any?> postNetData(url: String, param: RequestParams? = null, headers: MutableMap<String, String>? = null, parser: ResponseParser<String, BaseNetData<T>>? = null): BaseNetData<T> {
        return suspendCoroutine {
            // The parser here is the same as in getNetData, but the request goes through
            // HttpExecutor.post.
            HttpExecutor.post(HttpManager.instance(), url, param, headers, parser
                ?: ResponseParser<String, BaseNetData<T>> { response ->
                    if (response.isNotEmpty()) {
                        val type = object : TypeToken<BaseNetData<T>>() {}.type
                        BaseNetDataUtil.gson().fromJson<BaseNetData<T>>(response, type)
                    } else {
                        BaseNetData<T>().apply { code = -13;message = "empty string" }
                    }
                }, it)
        }
    }

    /**
     * jsonStr is passed to HttpExecutor.postJson alongside param and headers. Response parsing
     * matches getNetData.
     */
    suspend inline fun <reified T : Any?> postJsonNetData(url: String, jsonStr: String, param: RequestParams? = null, headers: MutableMap<String, String>? = null, parser: ResponseParser<String, BaseNetData<T>>? = null): BaseNetData<T> {
        return suspendCoroutine {
            HttpExecutor.postJson(HttpManager.instance(), url, jsonStr, param, headers, parser
                ?: ResponseParser<String, BaseNetData<T>> { response ->
                    if (response.isNotEmpty()) {
                        val type = object : TypeToken<BaseNetData<T>>() {}.type
                        BaseNetDataUtil.gson().fromJson<BaseNetData<T>>(response, type)
                    } else {
                        // The empty-body fallback is the same as in the other single-item
                        // variants.
                        BaseNetData<T>().apply { code = -13;message = "empty string" }
                    }
                }, it)
        }
    }
}
