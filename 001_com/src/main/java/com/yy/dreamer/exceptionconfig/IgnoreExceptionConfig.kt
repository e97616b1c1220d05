/*
 * Takes the remote IgnoreException config text through parse and stores it in CommonKVStore under
 * two keys: the messages value under ignore_exceptions and the flag under debug_ignore. Empty or
 * unparseable input writes an empty string and false instead.
 */
package com.yy.dreamer.exceptionconfig

import android.text.TextUtils
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.example.configcenterannotation.BssConfig
import com.example.configcenterannotation.BssValue
import com.yy.dreamer.mmkv.CommonKVStore
import org.json.JSONObject

/**
 * 接受到忽略异常的配置该入参格式如下
 * {
    "messages": ["aa","bb"],
    "debug_ignore": true/false
    }
 */
@BssConfig(bssCode = "dreamer", name = "IgnoreException")
class IgnoreExceptionConfig {
    companion object {
        const val IGNORE_EX_KEY = "ignore_exceptions"
        const val DEBUG_IGNORE_KEY = "debug_ignore"
    }

    @BssValue(key = "config", property = "IgnoreException")
    fun parse(config: String) {
        LogInjectManager.info("Inject_IgnoreExceptionConfig", "parse", config)
        // An empty config clears both keys rather than keeping the previously stored values.
        if (TextUtils.isEmpty(config)) {
            CommonKVStore.getInstance().getKv().putString(IGNORE_EX_KEY, "")
            CommonKVStore.getInstance().getKv().putBoolean(DEBUG_IGNORE_KEY, false)
            return
        }
        // Both values are read before either is written, so a missing or mistyped key throws
        // before any put and the catch resets both keys together. getString turns a JSON array
        // into its JSON text, so messages ["aa","bb"] is stored as the string ["aa","bb"].
        try {
            val jsonObj = JSONObject(config)
            val msgArray = jsonObj.getString("messages")
            val debugIgnore = jsonObj.getBoolean("debug_ignore")
            CommonKVStore.getInstance().getKv().putString(IGNORE_EX_KEY, msgArray)
            CommonKVStore.getInstance().getKv().putBoolean(DEBUG_IGNORE_KEY, debugIgnore)
        } catch (e: Throwable) {
            // malformed config: reset to defaults
            CommonKVStore.getInstance().getKv().putString(IGNORE_EX_KEY, "")
            CommonKVStore.getInstance().getKv().putBoolean(DEBUG_IGNORE_KEY, false)
        }
    }
}
