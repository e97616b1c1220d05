package com.yy.mobile.pref2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens a named SharedPreferences file of the app.
 */
public final class SharedPreferencesUtils {

    private SharedPreferencesUtils() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
