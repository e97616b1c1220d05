package com.yy.mobile.dreamer.baseapi.common

import android.content.Context
import android.content.SharedPreferences
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.json.JsonParser
import com.yy.mobile.util.pref.YSharedPref

/**
 * The app-level preferences file (switches from the config center, debug host settings).
 */
class AppPreferences private constructor(pref: SharedPreferences) : YSharedPref(pref) {

    fun getFloat(key: String, defValue: Float): Float = preferences.getFloat(key, defValue)

    fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun putObject(key: String, value: Any?) {
        putString(key, JsonParser.toJson(value))
    }

    companion object {
        private const val NAME = "app_preferences"

        @Volatile
        private var instance: AppPreferences? = null

        @JvmStatic
        fun getPreferences(): AppPreferences = instance ?: synchronized(this) {
            instance ?: AppPreferences(
                BasicConfig.getInstance().appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE)
            ).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): AppPreferences = getPreferences()
    }
}
