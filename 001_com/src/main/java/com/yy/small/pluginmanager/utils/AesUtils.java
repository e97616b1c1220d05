package com.yy.small.pluginmanager.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request data for the plugin server: AES/ECB/PKCS5Padding, Base64 without line breaks.
 * The key is given by the host app (setKey) before the first request.
 */
public final class AesUtils {

    private static volatile String sKey;

    private AesUtils() {
    }

    public static void setKey(String key) {
        sKey = key;
    }

    public static String getKey() {
        return sKey;
    }

    public static String encrypt(String data, String key) throws Exception {
        if (key == null) {
            throw new IllegalStateException("no plugin request key set");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
