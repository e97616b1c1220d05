/*
 * Controls a Cronet network path for OkHttp: an enable flag and host, separate readiness checks,
 * an interceptor installed on a client builder, and grouped parameters written into a
 * caller-supplied JSONObject.
 */
package com.yy.mobile.framework.unionapi

import okhttp3.OkHttpClient
import org.json.JSONObject

interface ICronetApi {
    fun isCronetEnabled(): Boolean
    fun setCronetEnabled(enable: Boolean)
    fun setCronetHost(host: String)
    fun isCronetInitialized(): Boolean
    fun isCronetAvailable(): Boolean
    fun installCronetInterceptor(builder: OkHttpClient.Builder)
    fun fillBaseParams(params: JSONObject)
    fun fillDeviceParams(params: JSONObject)
    fun fillNetworkParams(params: JSONObject)
    fun fillAppParams(params: JSONObject)
    fun fillExtraParams(params: JSONObject)
    /**
     * Each header builder takes an optional URL that defaults to null, and may return null instead
     * of a map.
     */
    fun buildCronetHeaderHigh(url: String? = null): Map<String, String>?
    fun buildCronetHeaderMedium(url: String? = null): Map<String, String>?
    fun buildCronetHeaderLow(url: String? = null): Map<String, String>?
    fun buildCronetHeader(url: String? = null): Map<String, String>?
    fun isCronetSupported(): Boolean
}
