/*
 * Key-value storage for Int, String and Boolean values, each read with a default and written by
 * key.
 */
package com.duowan.mobile.main.kinds

interface KindStorage {
    val isEnabled: Boolean

    fun getInt(key: String, defValue: Int, excludeParamId: String): Int

    fun getString(key: String, defValue: String): String

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun putInt(key: String, value: Int)

    fun putString(key: String, value: String)

    fun putBoolean(key: String, value: Boolean)
}
