package com.yy.dreamer.splash.privacy;

import com.yy.mobile.util.pref.PreferenceStore;

/**
 * Whether the user has agreed to the privacy terms in the splash popup (stored by
 * PrivacyPopupComponent under its own name).
 */
public final class PrivacyManager {

    private static final String KEY_PRIVACY_AGREED = "PrivacyPopupComponent";

    private PrivacyManager() {
    }

    public static boolean isPrivacyAllowed() {
        return PreferenceStore.getInstance().getBoolean(KEY_PRIVACY_AGREED, false);
    }
}
