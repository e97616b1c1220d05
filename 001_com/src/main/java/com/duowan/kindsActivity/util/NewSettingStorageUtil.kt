/*
 * Wraps one private SharedPreferences file for the settings screen. init must run before any other
 * call because settingSp is lateinit and is read by every accessor. String reads return "" when a
 * key is absent, and string writes use apply. Index writes use commit, so later reads such as
 * DataParse.parseLayers see the new value. Select and current-group indices share one key space,
 * so a call to either with the same key overwrites the other.
 */
package com.duowan.kindsActivity.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.duowan.mobile.main.kinds.Logger

@SuppressLint("StaticFieldLeak")
object NewSettingStorageUtil {

    private val spName = "SP_NEW_SETTING_FEATURES_ACTIVITY"

    private val logTag = "NewSettingStorageUtil"

    private var appContext: Context? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    private lateinit var settingSp: SharedPreferences

    fun getString(key: String): String {
        return settingSp.getString(key, "") ?: ""
    }

    fun saveString(key: String, data: String) {
        settingSp.edit().putString(key, data).apply()
    }

    fun saveText(key: String, data: String) {
        settingSp.edit().putString(key, data).apply()
    }

    fun getText(key: String): String {
        return settingSp.getString(key, "") ?: ""
    }

    /**
     * @param key (layerId + "_" + layerName)对应的组件
     *
     * @param index key组件对应的配置索引
     */
    @SuppressLint("ApplySharedPref")
    fun setSelectIndex(key: String,
                       index: Int) {
        Logger.info(logTag, "[setSelectWithKey] key = $key, index = $index")
        // commit writes the value synchronously before it returns.
        settingSp.edit().putInt(key, index).commit()
    }

    @SuppressLint("ApplySharedPref")
    fun setCurrentGroupIndex(key: String,
                             index: Int) {
        Logger.info(logTag, "[setCurrentGroupWithKey] key = $key, index = $index")
        settingSp.edit().putInt(key, index).commit()
    }

    fun getSelectIndex(key: String): Int {
        // A missing key reads as 0, which is the same as a stored first index.
        return settingSp.getInt(key, 0)
    }

    fun getCurrentGroupIndex(key: String): Int {
        return settingSp.getInt(key, 0)
    }

    /**
     * arg key = (layerId + "_" + layerName)
     */
    fun hasCustomValue(key: String): Boolean {
        // Only a positive stored index counts, so index 0 and an unset key both give false.
        val result = settingSp.getInt(key, 0) > 0
        Logger.debug(logTag, "[isCustomValueWithKey] key = $key, result = $result")
        return result
    }

    fun clearAll() {
        // This also removes the stored indices, so parseLayers will then set every currentGroup to
        // -1.
        settingSp.edit().clear().apply()
    }

    fun init(context: Context) {
        appContext = context
        settingSp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }
}
