package com.yy.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * The running app: its context (set by the application at start) and what kind of build it is.
 */
public final class AppEnv {

    private static final AppEnv INSTANCE = new AppEnv();

    private volatile Context context;

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public static AppEnv instance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context, whatever context is given.
     */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * True for a debuggable build; false before the context is set.
     */
    public boolean isDebuggable() {
        Context c = context;
        return c != null && (c.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebug() {
        return isDebuggable();
    }

    /**
     * True when the app talks to a non-production server environment.
     */
    public boolean isTestEnvironment() {
        return com.yy.core.consts.Env.instance().getUriSetting() != com.yy.core.consts.Env.UriSetting.Product;
    }

    /**
     * Internal test builds are the debuggable ones.
     */
    public boolean isInternalTestBuild() {
        return isDebuggable();
    }
}
