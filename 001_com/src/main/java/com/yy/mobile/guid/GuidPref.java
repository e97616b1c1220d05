/*
 * Stores the encoded UUID string under key "uuid" in a private SharedPreferences file named
 * "GuidPref", through one lazily created shared instance.
 */
package com.yy.mobile.guid;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.pref2.SharedPreferencesUtils;
import com.yy.mobile.util.pref.YSharedPref;

/**
 * GuidPref
 *
 */
public class GuidPref extends YSharedPref {
    public static final String TAG = "GuidPref";
    private static GuidPref instance;
    public static final String UUID_KEY = "uuid";

    private GuidPref(SharedPreferences pref) {
        super(pref);
    }

    public static synchronized GuidPref getInstance() {
        if (instance == null) {
            SharedPreferences pref = SharedPreferencesUtils.getSharedPreferences(BasicConfig.getInstance().getAppContext(), TAG, Context.MODE_PRIVATE);
            instance = new GuidPref(pref);
        }
        return instance;
    }

    public void saveUuid(String uuid) {
        // Both accessors go through getInstance, so they always act on the single shared instance.
        getInstance().putString(UUID_KEY, uuid);
    }

    public String getUuid() {
        // Passes empty as the default for a missing key.
        return getInstance().getString(UUID_KEY, "");
    }

}
