/*
 * Stores a selected index per key in private SharedPreferences and turns it back into a value
 * through the kind wrapper with the same storage key. Call init first. setSelectWithKey writes the
 * index. getSelectWithKey and isCustomValueWithKey read it, with 0 as the default.
 * getCustomValueWithKey subtracts one from the stored index before the lookup, so a stored 0 means
 * no custom value.
 */
package com.duowan.kindsActivity.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.duowan.mobile.main.kinds.Kinds
import com.duowan.mobile.main.kinds.Logger

import java.util.NoSuchElementException

@SuppressLint("StaticFieldLeak")
object SettingStorageUtil {
    private const val TAG = "SettingStorageUtil"
    private const val PREFS_NAME = "SP_SETTING_FEATURES_ACTIVITY"

    private lateinit var appContext: Context
    private lateinit var settingSp: SharedPreferences

    /**
     * Must run before any other call here, since both fields are lateinit and reading them
     * uninitialized throws.
     */
    fun init(context: Context) {
        appContext = context
        settingSp = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun setSelectWithKey(key: String, index: Int) {
        Logger.i(TAG, "[setSelectWithKey] key = $key, index = $index")
        // apply() updates the in-memory prefs at once and writes to disk in the background, so a
        // get right after this sees the new index.
        settingSp.edit().putInt(key, index).apply()
    }

    fun getSelectWithKey(key: String): Int {
        return settingSp.getInt(key, 0)
    }

    fun getCustomValueWithKey(key: String): Any {
        var index = settingSp.getInt(key, 0)
        // Stored indexes are offset by one: a stored 3 looks up wrapper index 2, and a missing key
        // looks up -1.
        index--
        Kinds.kindWrappers().forEach { wrapper ->
            if (wrapper.storageKey() == key) {
                // A null here means the stored index has no value in the wrapper, for example
                // after the wrapper's values changed.
                val valueByIndex = wrapper.getValueByIndex(index)
                    ?: throw RuntimeException("if you change param [value] of @StringKindValue or @StringKindValue, please clean your app data!")
                Logger.d(TAG, "[getCustomValueWithKey] key = $key, index = $index, valueByIndex = $valueByIndex")
                return valueByIndex
            }
        }
        // Reached only when no wrapper in Kinds has this storage key.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    fun isCustomValueWithKey(key: String): Boolean {
        // Any positive stored index counts as custom; a missing key reads 0 and gives false.
        val result = settingSp.getInt(key, 0) > 0
        Logger.d(TAG, "[isCustomValueWithKey] key = $key, result = $result")
        return result
    }
}
