/*
 * Handles the "ui" call of the "openWebDialog" module. It parses a JSON param for a url, an
 * optional custom_native object and a webFeatures value. It then schedules WebWindowLauncher
 * through YYTaskExecutor and returns a ResultData JSON at once. The returned result reflects only
 * the parsing step, because the window is opened after invoke has returned.
 */
package com.yy.dreamer.webview.jsapimodule

import android.content.Context

import com.yy.common.javascript.ResultData
import com.yy.common.javascript.apiModule.ApiMethodProvider
import com.yy.common.javascript.apiModule.IApiModule
import com.yy.dreamer.webview.CustomNativeParams
import com.yy.dreamer.webview.WebWindowLauncher
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor

import org.json.JSONObject

class OpenWebDialogMethod(var context: Context?) : IApiModule.IApiMethod, ApiMethodProvider {

    private fun openDialog(url: String, customNative: CustomNativeParams?, webFeatures: Int) {
        WebWindowLauncher.openWindow(
            context,
            url,
            "location_params",
            null,
            null,
            false,
            customNative,
            webFeatures
        )
    }

    override fun getMethodName(): String = "ui"
    override fun getModuleName(): String = MODULE_NAME

    companion object {
        private const val TAG = "OpenWebDialogMethod"
        const val MODULE_NAME = "openWebDialog"
    }

    override fun invoke(param: String?, callback: IApiModule.ApiCallback?): String? {
        val result = ResultData()
        Logger.debug(TAG, "param=$param")
        try {
            // A null, empty or whitespace-only param gives code -1 and schedules nothing.
            if (param.isNullOrBlank()) {
                result.code = -1
                result.msg = "param is invalid"
            } else {
                val json = JSONObject(param)
                // A missing url becomes an empty string and is still passed on to the launcher.
                val url = json.optString("url", "")
                val nativeConfig = json.optJSONObject("custom_native")
                val customNative = if (nativeConfig != null) JsonParser.fromJson(nativeConfig.toString(), CustomNativeParams::class.java) else null
                // Falls back to 17 when the key is absent or its value cannot be converted to an
                // int.
                val webFeatures = json.optInt("webFeatures", 17)
                YYTaskExecutor.execute {
                    openDialog(url, customNative, webFeatures)
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a failed CustomNativeParams parse lands here before anything is
            // scheduled, so the result is code -1 with the exception message and no window opens.
            result.code = -1
            result.msg = e.message
            Logger.warn(TAG, "report error $e")
        }

        return JsonParser.toJson(result)
    }
}
