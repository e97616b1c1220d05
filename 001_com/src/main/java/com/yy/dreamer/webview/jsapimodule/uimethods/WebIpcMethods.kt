package com.yy.dreamer.webview.jsapimodule.uimethods

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.yy.common.javascript.ResultData
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.jsapimodule.setError
import com.yy.dreamer.webview.jsapimodule.setSuccess
import com.yy.dreamer.webview.jsapimodule.setSuccessData
import com.yy.mobile.util.json.JsonParser
import org.json.JSONObject
import tv.athena.util.ContextHolder
import java.util.concurrent.ConcurrentHashMap

/**
 * Values the pages of one activity share, kept per act key (the page url without query and
 * fragment) for the life of the process.
 */
internal object WebIpcStore {
    const val ACTION_JS_IPC = com.yy.dreamer.webview.WebBroadcastReceiver.ACTION_JS_IPC
    const val EXTRA_ACT_KEY = "actKey"
    const val EXTRA_MESSAGE = "message"

    private val values = ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    fun actKey(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        return "${uri.scheme}://${uri.host}${uri.path ?: ""}"
    }

    fun page(actKey: String) = values.getOrPut(actKey) { ConcurrentHashMap() }

    fun remove(actKey: String) {
        values.remove(actKey)
    }

    /** Runs [body] on the params JSON; bad JSON or a missing required field gives code -1. */
    inline fun answer(params: String?, body: (JSONObject) -> ResultData): String {
        val result = try {
            body(JSONObject(params ?: ""))
        } catch (e: Exception) {
            ResultData().setError(e.message ?: "param is invalid", -1)
        }
        return JsonParser.toJson(result)
    }

    fun JSONObject.need(name: String): String {
        val v = optString(name)
        require(v.isNotEmpty()) { "$name is empty" }
        return v
    }
}

/** {"key","value"}: stores a value under this page. */
class SetValueMethod(private val url: String?) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = WebIpcStore.answer(params) {
        with(WebIpcStore) { page(actKey(url))[it.need("key")] = it.optString("value") }
        ResultData().setSuccess()
    }
}

/** {"actKey","key"}: reads a value any page stored. */
class GetValueMethod : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = WebIpcStore.answer(params) {
        val value = with(WebIpcStore) { page(it.need("actKey"))[it.need("key")] }
        if (value == null) ResultData().setError("no value", 1) else ResultData().setSuccessData(value)
    }
}

/** {"key"}: removes one value of this page. */
class DeleteValueMethod(private val url: String?) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = WebIpcStore.answer(params) {
        with(WebIpcStore) { page(actKey(url)).remove(it.need("key")) }
        ResultData().setSuccess()
    }
}

/** Removes every value of this page. */
class DeleteAllValuesMethod(private val url: String?) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String {
        WebIpcStore.remove(WebIpcStore.actKey(url))
        return JsonParser.toJson(ResultData().setSuccess())
    }
}

/** The act key of this page. */
class GetActKeyMethod(private val url: String?) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?): String =
        JsonParser.toJson(ResultData().setSuccessData(WebIpcStore.actKey(url)))
}

/** {"message"}: hands a message to the other open pages (local broadcast com.yy.dreamer.jsipc). */
class SendMessageMethod(private val url: String?) : IApiModule.IApiMethod {
    override fun invoke(params: String?, callback: IApiModule.ApiCallback?) = WebIpcStore.answer(params) {
        val message = with(WebIpcStore) { it.need("message") }
        val context = ContextHolder.getContext() ?: throw IllegalStateException("no context")
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(WebIpcStore.ACTION_JS_IPC)
                .putExtra(WebIpcStore.EXTRA_ACT_KEY, WebIpcStore.actKey(url))
                .putExtra(WebIpcStore.EXTRA_MESSAGE, message)
        )
        ResultData().setSuccess()
    }
}
