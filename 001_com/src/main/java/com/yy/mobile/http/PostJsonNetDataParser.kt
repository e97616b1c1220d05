/*
 * Converts a response body string into BaseNetData, with parse forwarding to parseNetData and
 * adding no logic of its own.
 */
package com.yy.mobile.http

import com.google.gson.reflect.TypeToken

object PostJsonNetDataParser : ResponseParser<String, BaseNetData<*>> {
    override fun parse(data: String): BaseNetData<*> {
        return parseNetData(data)
    }

    fun parseNetData(jsonData: String): BaseNetData<*> {
        // Only zero length counts as empty here, so whitespace-only text still goes to gson; an
        // empty string instead gets code -13.
        if (jsonData.isNotEmpty()) {
            return gson.fromJson(jsonData, object : TypeToken<BaseNetData<Any>>() {}.type)
        } else {
            return BaseNetData<Any>().apply {
                code = -13
                message = "empty string"
            }
        }
    }
}
