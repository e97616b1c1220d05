/*
 * Provides empty monitoring hooks: init and watchActivity do nothing, and getInterceptor always
 * returns null, so callers must null-check it.
 */
package com.yy.mobile.pandora;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Nullable;

import okhttp3.Interceptor;

public class PandoraMonitor {
    public static void init(Application app) {
    }

    public static void watchActivity(Activity activity) {
    }

    @Nullable
    public static Interceptor getInterceptor(){
        return null;
    }
}
