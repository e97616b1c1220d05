/*
 * Holds one lazily created preferences object over the app context's private "app_preferences"
 * file, adding float writes and storage of objects as their Gson JSON on top of YSharedPref.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.pref.YSharedPref

/**
 * The app-wide preferences file ("app_preferences"); objects are kept as their JSON.
 */
class AppPreferences private constructor(pref: SharedPreferences) : YSharedPref(pref) {

    fun putFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    fun putObject(key: String, value: Any?) {
        // A null value goes to putString as null; any other value is serialized by a new Gson
        // instance on each call.
        putString(key, if (value == null) null else Gson().toJson(value))
    }

    companion object {
        @Volatile
        private var instance: AppPreferences? = null

        /**
         * Double-checked: the volatile read skips the lock once the instance exists, and the
         * second check inside the lock keeps two first callers from building two instances.
         */
        @JvmStatic
        fun getInstance(): AppPreferences = instance ?: synchronized(this) {
            instance ?: AppPreferences(
                BasicConfig.getInstance().appContext.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
            ).also { instance = it }
        }

        fun getPreferences(): SharedPreferences = getInstance().preferences
    }
}
