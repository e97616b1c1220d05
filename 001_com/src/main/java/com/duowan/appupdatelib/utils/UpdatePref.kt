/*
 * Keeps the pending update and the last version in the private SharedPreferences file
 * "appupdatelib", fetched from UpdateManager.context on each access. savePending and clearPending
 * write or remove the same five keys together. The getters fall back to empty text or 0 when a key
 * is absent.
 */
package com.duowan.appupdatelib.utils

import android.content.Context
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.UpdateEntity

/**
 * The pending update (saved when its download starts) and the last running version.
 */
object UpdatePref {
    private const val TARGET = "targetVer"
    private const val SOURCE = "sourceVer"
    private const val APK = "apkName"
    private const val TYPE = "upgradeType"
    private const val RULE = "ruleId"
    private const val VERSION = "version"

    private val prefs
        get() = UpdateManager.context.getSharedPreferences("appupdatelib", Context.MODE_PRIVATE)

    @JvmStatic
    fun instance() = this

    /**
     * An empty UpdateManager.dir falls back to the relative name "update".
     */
    val cacheDir: String
        get() = UpdateManager.dir.ifEmpty { "update" }

    fun targetVer(): String = prefs.getString(TARGET, "") ?: ""
    fun sourceVer(): String = prefs.getString(SOURCE, "") ?: ""
    fun apkName(): String = prefs.getString(APK, "") ?: ""
    fun upgradeType(): Int = prefs.getInt(TYPE, 0)
    fun ruleIdValue(): Int = prefs.getInt(RULE, 0)

    fun savePending(entity: UpdateEntity) {
        // apply() updates the in-memory values at once and writes them to disk later.
        prefs.edit().putString(TARGET, entity.targetVersion).putString(SOURCE, entity.sourceVersion)
            .putString(APK, entity.apkName).putInt(TYPE, entity.upgradeType).putInt(RULE, entity.ruleId).apply()
    }

    fun clearPending() {
        // VERSION is not removed, so the saved version survives clearing the pending update.
        prefs.edit().remove(TARGET).remove(SOURCE).remove(APK).remove(TYPE).remove(RULE).apply()
    }

    fun saveVersion(version: String) {
        prefs.edit().putString(VERSION, version).apply()
    }
}
