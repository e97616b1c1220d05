package com.yy.mobile.encrypt

import android.util.Base64

/**
 * Encrypts data handed to web pages: AES with the web key, then Base64 with the given flags.
 */
object EncryptUtil {
    @JvmStatic
    fun encrypt(data: ByteArray, base64Flags: Int): ByteArray {
        val key = EncryptManager.getWebfemmsAesKey() ?: throw IllegalStateException("no web key")
        return Base64.encode(AesUtils.encryptBytes(String(data, AesUtils.UTF8_CHARSET), key), base64Flags)
    }
}
