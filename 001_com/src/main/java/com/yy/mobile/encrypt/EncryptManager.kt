/*
 * Loads the native yyencrypt library and hands out keys from CommonUtil only after a successful
 * load. Callers must call loadNativeLibrary first. Until then, or after a failed load, every
 * getter returns null.
 */
package com.yy.mobile.encrypt

import android.util.Log
import com.yy.mobile.zipso.loader.SoLoader
import java.util.concurrent.atomic.AtomicBoolean

object EncryptManager {
    private const val TAG = "EncryptManager"
    /**
     * This flag is read by each getter, and AtomicBoolean lets loading and reading happen on
     * different threads.
     */
    private val loaded = AtomicBoolean(false)
    fun loadNativeLibrary() {
        try {
            SoLoader.load("yyencrypt")
            loaded.set(true)
            Log.i(TAG, "loadLibrary success!")
        } catch (t: Throwable) {
            loaded.set(false)
            Log.e(TAG, "loadLibrary error!$t")
        }
    }

    fun getDesKey(): String? {
        return if (loaded.get()) CommonUtil.getDESKey() else null
    }

    fun getDes3Key(): String? {
        return if (loaded.get()) CommonUtil.getDES3Key() else null
    }

    fun getDefaultAesKey(): String? {
        return if (loaded.get()) CommonUtil.getDefaultAESKey() else null
    }

    fun getDefaultAesKeyFallback(): String? {
        return if (loaded.get()) CommonUtil.getDefaultAESKey() else null
    }

    fun getWebfemmsAesKey(): String? {
        return if (loaded.get()) CommonUtil.getWebfemmsAESKey() else null
    }

    fun getStringFogKey(): String? {
        return if (loaded.get()) {
            CommonUtil.getStringFogKey()
        } else null
    }
}
