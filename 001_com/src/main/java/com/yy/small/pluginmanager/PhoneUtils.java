/*
 * Reads the Android id to serve as a device identifier.
 */
package com.yy.small.pluginmanager;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id sent with plugin download reports (Android id).
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static String getDeviceId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Null and any thrown error both become an empty string, so callers always get a
            // non-null value.
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        }
    }
}
