package com.yy.dreamer.splash;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Leaves the splash for the main page and carries the incoming deep link along.
 */
public final class SplashNavigator {

    /** Main page of the app; named, because the splash must not load the home module's classes. */
    public static final String MAIN_ACTIVITY = "com.yy.dreamer.home.MainActivity";
    public static final String EXTRA_DATA_STRING = "splash_data_string";
    public static final String EXTRA_KEY_FROM = "key_from";

    /** key_from of the last launch intent: 1 = opened from a chat or push notification. */
    private static int sLaunchFrom;

    private SplashNavigator() {
    }

    public static void handleIntent(Intent intent) {
        sLaunchFrom = intent == null ? 0 : intent.getIntExtra(EXTRA_KEY_FROM, 0);
    }

    public static int getLaunchFrom() {
        return sLaunchFrom;
    }

    public static void toMain(Activity activity, String dataString) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, MAIN_ACTIVITY);
        if (!TextUtils.isEmpty(dataString)) {
            intent.putExtra(EXTRA_DATA_STRING, dataString);
        }
        intent.putExtra(EXTRA_KEY_FROM, sLaunchFrom);
        activity.startActivity(intent);
    }
}
