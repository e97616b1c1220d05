/*
 * Opens a SharedPreferences file by name, or the app's default preferences file.
 */
package com.yy.mobile.pref2;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;

/**
 * Opens the app's SharedPreferences files: a named one, or the app's default one.
 */
public final class PrefsProvider {

    private PrefsProvider() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return SharedPreferencesUtils.getSharedPreferences(context, name, mode);
    }

    public static SharedPreferences getInstance() {
        Context context = BasicConfig.getInstance().getAppContext();
        // The name is the package name plus "_preferences"; for package "a.b" that is
        // "a.b_preferences", the same file the platform uses for its default preferences.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
