package com.tencent.mtt.miniqb.base;

import android.text.TextUtils;

/**
 * The remote feature-switch store. Values are the core's preferences, read through
 * MiniQBService; a missing key gives the default.
 */
public class PanelContainer {
    /** Set to 1 by the server to switch every feature on. */
    static final String KEY_FORCE_ENABLE_ALL = "ANDROID_MIDPAGE_FORCE_ENABLE_ALL";

    private static PanelContainer instance;

    public static synchronized PanelContainer getInstance() {
        if (instance == null) {
            instance = new PanelContainer();
        }
        return instance;
    }

    public boolean isForceEnableAll() {
        return getInt(KEY_FORCE_ENABLE_ALL, 0) == 1;
    }

    public int getInt(String key, int defaultValue) {
        return MiniQBService.getInstance().getPreferenceInt(key, defaultValue);
    }

    /** The stored string, or null when unset. */
    public String getString(String key) {
        String value = MiniQBService.getInstance().getPreference(key);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
