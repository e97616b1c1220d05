/*
 * Holds one static context for the plug-in: init stores the application context when there is one,
 * else the given context, and null stays null.
 */
package com.tencent.mtt.miniqb.basemodule.guid;

import android.content.Context;

/** The host's application context, set once at boot. */
public class AppContext {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() { return sContext; }
}
