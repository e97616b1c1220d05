package com.yy.mobile.ui.utils;

import android.util.Base64;

import com.yy.mobile.http.RequestParams;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Shared pieces of the common request parameters: the encoded form of device values ("y" keys) and
 * the request time added to every parameter set.
 */
public final class HttpParamUtil {

    private HttpParamUtil() {
    }

    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /** The protected form of a report value: the encoding of the "y" values. */
    public static String encrypt(String value) {
        return encodeParam(value);
    }

    public static void addExtraParams(RequestParams params) {
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    public static void addExtraParamsToMap(Map<String, String> params) {
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }
}
