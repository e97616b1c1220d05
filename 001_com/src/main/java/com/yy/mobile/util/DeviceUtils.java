/*
 * Gives one process-wide instance, created lazily under double-checked locking, that keeps an
 * application context and reads the secure-settings ANDROID_ID through its content resolver.
 */
package com.yy.mobile.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity of this install.
 */
public final class DeviceUtils {

    /**
     * volatile is what makes the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile DeviceUtils sInstance;
    private final Context context;

    private DeviceUtils(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity; the
        // passed context is used only when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Once the instance exists, the context given to later calls is ignored.
     */
    public static DeviceUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DeviceUtils.class) {
                if (sInstance == null) {
                    sInstance = new DeviceUtils(context);
                }
            }
        }
        return sInstance;
    }

    /** The ANDROID_ID of this device and signing key, "" when there is none. */
    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
