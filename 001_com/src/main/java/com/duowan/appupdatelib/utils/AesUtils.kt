package com.duowan.appupdatelib.utils

import android.util.Base64
import com.duowan.appupdatelib.UpdateManager
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Encrypts the y9 check parameter: AES/ECB with the MD5 of the appId as key, Base64 (URL safe). */
object AesUtils {
    fun encrypt(text: String): String {
        val key = SecretKeySpec(MD5Utils.md5(UpdateManager.appId.toByteArray()).substring(0, 16).toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}
