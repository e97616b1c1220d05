/*
 * Backs KindStorage with a concurrent in-memory map, so stored values last only as long as the
 * process. Each getter returns the default when the key is missing or holds another type; for
 * example, a key stored with putString and read with getInt gives defValue.
 */
package com.duowan.mobile.main.kinds

import java.util.concurrent.ConcurrentHashMap

/**
 * Group values of the experiments as the A/B SDK delivers them, kept for the running process.
 */
class ABStorage : KindStorage {
    private val values = ConcurrentHashMap<String, Any>()

    override val isEnabled: Boolean
        get() = true

    override fun getInt(key: String, defValue: Int, excludeParamId: String): Int = values[key] as? Int ?: defValue
    override fun getString(key: String, defValue: String): String = values[key] as? String ?: defValue
    override fun getBoolean(key: String, defValue: Boolean): Boolean = values[key] as? Boolean ?: defValue

    override fun putInt(key: String, value: Int) {
        values[key] = value
    }

    override fun putString(key: String, value: String) {
        values[key] = value
    }

    override fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }
}
